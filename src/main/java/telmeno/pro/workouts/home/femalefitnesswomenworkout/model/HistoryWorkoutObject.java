/*
 * A Parcelable record of one finished workout, so it can be passed in a Bundle. writeToParcel and
 * the Parcel constructor handle the fields in the same fixed order, with the exercises last as a
 * typed list read through Exercise.CREATOR. getWorkoutTime derives the seconds of exercise from
 * the per-exercise records.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One workout as the player records it: the plan (id, name, type 1 week / 2 level / 3 day plan),
 * the plan day, start and end in epoch milliseconds, the calories and one timing record per
 * exercise done.
 */
public class HistoryWorkoutObject implements Parcelable {
    public int plan;
    public String namePlan;
    public int type;
    public int day;
    public long start;
    public long end;
    public int calories;
    /**
     * Starts empty and not null, so getWorkoutTime returns 0 when there are no records and
     * readTypedList has a list to fill.
     */
    public List<Exercise> exercises = new ArrayList<>();

    public HistoryWorkoutObject() {
    }

    /**
     * Seconds spent exercising: each record's span less its pauses, e.g. 0 to 95,000 ms with a
     * 5,000 ms pause gives 90.
     */
    public int getWorkoutTime() {
        long millis = 0;
        for (Exercise exercise : exercises) {
            millis += exercise.end - exercise.start - exercise.pause;
        }
        // Integer division drops the remainder, e.g. 90,999 ms gives 90.
        return (int) (millis / 1000);
    }

    /**
     * Protected, so other code builds instances from a parcel through CREATOR.
     */
    protected HistoryWorkoutObject( Parcel in ) {
        this.plan = in.readInt();
        this.namePlan = in.readString();
        this.type = in.readInt();
        this.day = in.readInt();
        this.start = in.readLong();
        this.end = in.readLong();
        this.calories = in.readInt();
        in.readTypedList( this.exercises, Exercise.CREATOR );
    }

    public static final Creator<HistoryWorkoutObject> CREATOR = new Creator<HistoryWorkoutObject>() {
        @Override
        public HistoryWorkoutObject createFromParcel( Parcel in ) {
            return new HistoryWorkoutObject( in );
        }

        @Override
        public HistoryWorkoutObject[] newArray( int size ) {
            return new HistoryWorkoutObject[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * Keep this order identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.plan );
        dest.writeString( this.namePlan );
        dest.writeInt( this.type );
        dest.writeInt( this.day );
        dest.writeLong( this.start );
        dest.writeLong( this.end );
        dest.writeInt( this.calories );
        dest.writeTypedList( this.exercises );
    }
}
