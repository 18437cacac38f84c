/*
 * Wraps a HistoryWorkoutObject and copies its start, exercise time and calories into public fields
 * when it is built. Later changes to the wrapped workout do not reach those fields, while
 * getWorkoutObject returns the same instance.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

/**
 * A saved workout as the history and report screens list it: when it started (epoch
 * milliseconds), its exercise time in seconds and its calories.
 */
public class HistoryEntry {
    public long timestamp;
    public int duration;
    public int calories;
    private final HistoryWorkoutObject workoutObject;

    public HistoryEntry( HistoryWorkoutObject workoutObject ) {
        this.workoutObject = workoutObject;
        this.timestamp = workoutObject.start;
        // Summed once here from the exercise records through getWorkoutTime.
        this.duration = workoutObject.getWorkoutTime();
        this.calories = workoutObject.calories;
    }

    public HistoryWorkoutObject getWorkoutObject() {
        return workoutObject;
    }
}
