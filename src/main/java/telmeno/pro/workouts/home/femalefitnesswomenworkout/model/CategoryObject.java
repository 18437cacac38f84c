/*
 * Holds one workout category's display and progress fields and lets Android pass it between
 * components as a Parcelable. Callers fill the public fields after the empty constructor.
 * writeToParcel and the Parcel constructor then copy thirteen of them, six ints followed by seven
 * strings, in one fixed order.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryObject implements Parcelable {
    public int type;
    public int id;
    public int level;
    public int total;
    public int lock;
    public int progress;
    public String name;
    public String image;
    public String plan;
    public String time;
    public String last;
    public String focus;
    public String body;
    // The day of the plan that the home's preview opens (DAY_NUMBER); 0, the first, unless set.
    public int dayIndex;


    public CategoryObject(  ) {
    }


    /**
     * Android looks this static field up by name when it rebuilds the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CategoryObject> CREATOR = new Parcelable.Creator<CategoryObject>(  ) {

        @Override
        public CategoryObject createFromParcel( Parcel in ) {
            return new CategoryObject( in );
        }


        @Override
        public CategoryObject[] newArray( int size ) {
            return new CategoryObject[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order of writes here must match the reads in the Parcel constructor exactly. dayIndex is
     * not written, so a copy rebuilt from a parcel holds 0 there.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.type );
        dest.writeInt( this.id );
        dest.writeInt( this.level );
        dest.writeInt( this.total );
        dest.writeInt( this.lock );
        dest.writeInt( this.progress );
        dest.writeString( this.name );
        dest.writeString( this.image );
        dest.writeString( this.plan );
        dest.writeString( this.time );
        dest.writeString( this.last );
        dest.writeString( this.focus );
        dest.writeString( this.body );
    }


    public CategoryObject( Parcel in ) {
        this.type = in.readInt();
        this.id = in.readInt();
        this.level = in.readInt();
        this.total = in.readInt();
        this.lock = in.readInt();
        this.progress = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.plan = in.readString();
        this.time = in.readString();
        this.last = in.readString();
        this.focus = in.readString();
        this.body = in.readString();
    }
}
