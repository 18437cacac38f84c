/*
 * Holds one exercise's descriptive text and numeric attributes and makes it Parcelable, so it can
 * be passed between Android components. Callers fill the public fields after the empty
 * constructor. writeToParcel sends twelve strings followed by six ints, and the Parcel constructor
 * reads them in the same order.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseObject implements Parcelable {
    public String video;
    public String unit;
    public String name;
    public String descriptions;
    public String sub;
    public String group;
    public String benefits;
    public String health;
    public String type;
    public String url;
    public String focus;
    public String tips;
    public int time;
    public int cal;
    public int push;
    public int level;
    public int actionId;
    public int premium;


    public ExerciseObject(  ) {
    }


    /**
     * Each read must line up with its matching write below: first the twelve strings from video to
     * tips, then time, cal, push, level, actionId and premium. A new field must go at the same
     * position in both methods.
     */
    public ExerciseObject( Parcel in ) {
        this.video = in.readString();
        this.unit = in.readString();
        this.name = in.readString();
        this.descriptions = in.readString();
        this.sub = in.readString();
        this.group = in.readString();
        this.benefits = in.readString();
        this.health = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.focus = in.readString();
        this.tips = in.readString();
        this.time = in.readInt();
        this.cal = in.readInt();
        this.push = in.readInt();
        this.level = in.readInt();
        this.actionId = in.readInt();
        this.premium = in.readInt();
    }

    /**
     * Android finds this field by name when it rebuilds objects from a parcel.
     */
    public static final Parcelable.Creator<ExerciseObject> CREATOR = new Parcelable.Creator<ExerciseObject>() {
        @Override
        public ExerciseObject createFromParcel( Parcel source ) {
            return new ExerciseObject( source );
        }


        @Override
        public ExerciseObject[] newArray( int size ) {
            return new ExerciseObject[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * writeString accepts null, so a string field left unset comes back as null.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.video );
        dest.writeString( this.unit );
        dest.writeString( this.name );
        dest.writeString( this.descriptions );
        dest.writeString( this.sub );
        dest.writeString( this.group );
        dest.writeString( this.benefits );
        dest.writeString( this.health );
        dest.writeString( this.type );
        dest.writeString( this.url );
        dest.writeString( this.focus );
        dest.writeString( this.tips );
        dest.writeInt( this.time );
        dest.writeInt( this.cal );
        dest.writeInt( this.push );
        dest.writeInt( this.level );
        dest.writeInt( this.actionId );
        dest.writeInt( this.premium );
    }
}
