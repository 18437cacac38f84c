/*
 * A plain weight record with one derived value.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

/**
 * One weighing: the day (whole days since the epoch), the weight in kg and the height in cm.
 */
public class UserObject {
    public long date;
    public float weight;
    public float height;

    /**
     * The weight in pounds.
     */
    public float getAltWeight() {
        // One kilogram is taken as 2.20462 pounds, so 60 kg gives about 132.28.
        return weight * 2.20462f;
    }
}
