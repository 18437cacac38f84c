/*
 * Observer that writes each new value of the state it watches to the debug log, with its kind; it
 * changes nothing on screen.
 */
package tasks;

import android.util.Log;

import androidx.lifecycle.Observer;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity;

/**
 * Logs the workout screen's history state when it changes.
 */
public final class ActionObserver implements Observer<Object> {
    public final WorkoutActivity activity;
    public final int kind;

    public ActionObserver(WorkoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Concatenation uses the value's toString, and a null value is logged as the word null.
        Log.d("HAHA", "history state " + kind + ": " + value);
    }
}
