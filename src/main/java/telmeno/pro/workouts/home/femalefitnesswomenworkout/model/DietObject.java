/*
 * Holds one diet day's label and its meals, and carries them between Android components as a
 * Parcelable. The no-argument constructor starts with an empty label and an empty list. The parcel
 * holds day first, then the meals as a typed list rebuilt through MealObject.CREATOR.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DietObject implements Parcelable {
    public String day;
    public List<MealObject> meals;

    public DietObject() {
        this.meals = new ArrayList<>();
        this.day = "";
    }


    public static final Parcelable.Creator<DietObject> CREATOR = new Parcelable.Creator<DietObject>() {
        @Override
        public DietObject createFromParcel( Parcel source ) {
            return new DietObject( source );
        }


        @Override
        public DietObject[] newArray( int size ) {
            return new DietObject[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.day );
        dest.writeTypedList( this.meals );
    }


    /**
     * Reads must follow writeToParcel's order, with day before meals.
     */
    public DietObject( Parcel in ) {
        this.day = in.readString();
        this.meals = in.createTypedArrayList( MealObject.CREATOR );
    }
}
