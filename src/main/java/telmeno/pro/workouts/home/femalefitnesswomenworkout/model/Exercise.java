/*
 * Records one exercise's timing as start, end and pause values and makes it Parcelable. The parcel
 * stores pause first, then start and end, and the Parcel constructor reads them back in that same
 * order.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Exercise implements Parcelable {
    public long pause;
    public long start;
    public long end;

    public Exercise(  ) {
    }


    /**
     * Arguments come in start, end, pause order, which differs from the parcel order of pause,
     * start, end.
     */
    public Exercise( long start, long end, long pause ) {
        this.pause = pause;
        this.start = start;
        this.end = end;
    }


    public Exercise( Parcel in ) {
        this.pause = in.readLong();
        this.start = in.readLong();
        this.end = in.readLong();
    }


    public static final Parcelable.Creator<Exercise> CREATOR = new Parcelable.Creator<Exercise>() {
        @Override
        public Exercise createFromParcel( Parcel source ) {
            return new Exercise( source );
        }


        @Override
        public Exercise[] newArray( int size ) {
            return new Exercise[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeLong( this.pause );
        dest.writeLong( this.start );
        dest.writeLong( this.end );
    }
}
