/*
 * Records one workout session: its id, start and end times, name, calories, duration, pass flag,
 * program id, day index and date, and makes it Parcelable. Calories and duration are stored raw
 * through their setters but clamped whenever they are read. getRealDuration works the length out
 * from the two timestamps instead of using the stored duration. addDurationTime adds to the stored
 * duration and applies its own cap to each call.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryItem implements Parcelable {
    private int id;
    private long startTime;
    private long endTime;
    private String name;
    private int calories;
    private int duration;
    private String start;
    private int programId;
    private long date;
    private boolean passed;
    private int dayIndex;


    /**
     * Duration and calories start at 0, so addDurationTime can accumulate from nothing.
     */
    public HistoryItem(  ) {
        this.duration = 0;
        this.calories = 0;
    }

    /**
     * Negative times are ignored, and any single addition over MAX_RANGE counts as MAX_RANGE. For
     * example, calls with 1200 and then 4500 leave duration at 1200 + 3000 = 4200. The total
     * itself is not capped here.
     */
    public void addDurationTime(int time){
        if (time < 0){
            return;
        }
        if ((time > HistoryItem.MAX_RANGE)){
            time = HistoryItem.MAX_RANGE;
        }
        this.duration = this.duration +time;
    }

    public static final int MAX_RANGE = 3000;
    public static final int MAX_CALORIES = 5000;
    /**
     * Subtracts startTime from endTime, divides by 1000 and truncates toward zero; for example, a
     * start of 5000 and an end of 65999 give 60. If endTime is earlier than startTime, the result
     * is negative.
     */
    public int getRealDuration(){
        return (int)((this.endTime - this.startTime)/1000);
    }

    /**
     * Clamps the stored value into 0..MAX_CALORIES on read, so 6200 reads as 5000 and -5 reads as
     * 0.
     */
    public int getCalories() {
        if (calories < 0){
            return 0;
        }
        if (calories > MAX_CALORIES){
            return MAX_CALORIES;
        }
        return calories;
    }

    /**
     * Clamps the stored value into 0..10000 on read, a wider cap than the per-call MAX_RANGE in
     * addDurationTime.
     */
    public int getDuration() {
        if (duration < 0){
            return 0;
        }
        if (duration > 10000){
            return 10000;
        }
        return duration;
    }

    public HistoryItem( Parcel in ) {
        this.id = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.name = in.readString();
        this.calories = in.readInt();
        this.duration = in.readInt();
        this.start = in.readString();
        this.passed = in.readByte() != 0;
        this.programId = in.readInt();
        this.dayIndex = in.readInt();
        this.date = in.readLong();
    }

    public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel( Parcel in ) {
            return new HistoryItem( in );
        }


        @Override
        public HistoryItem[] newArray( int size ) {
            return new HistoryItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Field order must match the Parcel constructor; passed travels as a byte, 1 for true and 0
     * for false.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeInt( this.id );
        dest.writeLong( this.startTime );
        dest.writeLong( this.endTime );
        dest.writeString( this.name );
        dest.writeInt( this.calories );
        dest.writeInt( this.duration );
        dest.writeString( this.start );
        dest.writeByte( (byte)( this.passed ? 1 : 0 ) );
        dest.writeInt( this.programId );
        dest.writeInt( this.dayIndex );
        dest.writeLong( this.date );
    }


    public long getStartTime() {
        return startTime;
    }


    public boolean isPassed() {
        return passed;
    }


    public int getDayIndex() {
        return dayIndex;
    }


    public void setDayIndex( int dayIndex ) {
        this.dayIndex = dayIndex;
    }


    public void setPassed( boolean passed ) {
        this.passed = passed;
    }


    public int getProgramId() {
        return programId;
    }


    public void setProgramId( int programId ) {
        this.programId = programId;
    }


    public long getDate() {
        return date;
    }


    public void setDate( long date ) {
        this.date = date;
    }


    public String getStart() {
        return start;
    }


    public void setStart( String start ) {
        this.start = start;
    }


    public long getEndTime() {
        return endTime;
    }


    public void setEndTime( long endTime ) {
        this.endTime = endTime;
    }


    public String getName() {
        return name;
    }


    public void setName( String name ) {
        this.name = name;
    }


    public void setCalories( int calories ) {
        this.calories = calories;
    }


    public void setDuration( int duration ) {
        this.duration = duration;
    }


    public int getId() {
        return id;
    }


    public void setId( int id ) {
        this.id = id;
    }


    public void setStartTime( long startTime ) {
        this.startTime = startTime;
    }
}
