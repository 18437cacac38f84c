/*
 * Carries one meal between screens as a Parcelable. writeToParcel writes the name and then the
 * recipe list. The Parcel constructor reads them back in that same order, and CREATOR calls it
 * when the system rebuilds the object. The two sides must change together, or a field is read into
 * the wrong place.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One meal of a diet day: its name and its recipes. recipes starts empty, never null.
 */
public class MealObject implements Parcelable {
    public String name;
    public List<String> recipes = new ArrayList<>();

    public MealObject() {
    }

    public static final Parcelable.Creator<MealObject> CREATOR = new Parcelable.Creator<MealObject>() {
        @Override
        public MealObject createFromParcel(Parcel in) {
            return new MealObject(in);
        }

        @Override
        public MealObject[] newArray(int size) {
            return new MealObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringList(this.recipes);
    }

    /**
     * Reads in the order writeToParcel wrote: the name first, then the recipes.
     */
    public MealObject(Parcel in) {
        this.name = in.readString();
        this.recipes = in.createStringArrayList();
    }
}
