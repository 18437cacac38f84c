/*
 * Observes a LiveData of any type and writes each new value to the debug log under the tag HAHA.
 * The kind in the message tells apart entries from several such observers.
 */
package app.async;

import android.util.Log;

import androidx.lifecycle.Observer;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity;

/**
 * Logs the workout screen's completion state when it changes.
 */
public final class ProgressObserver implements Observer<Object> {
    public final WorkoutActivity activity;
    public final int kind;

    public ProgressObserver(WorkoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Log.d("HAHA", "completion state " + kind + ": " + value);
    }
}
