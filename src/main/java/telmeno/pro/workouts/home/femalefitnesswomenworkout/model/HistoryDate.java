/*
 * Holds one mutable day value that getDate reads and setDate replaces, with no checks.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

/**
 * A day with at least one saved workout, as whole days since the epoch (the HistoryItem's date).
 */
public class HistoryDate {
    private long date;

    public HistoryDate( long date ) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public void setDate( long date ) {
        this.date = date;
    }
}
