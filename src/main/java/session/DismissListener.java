/*
 * Dismiss listener of the workout screen's exit dialog that clears the paused state, unless the
 * activity is finishing.
 */
package session;

import android.content.DialogInterface;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity;

/**
 * Closing the exit dialog in any way (a button, back or a tap outside) ends the pause it began.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final WorkoutActivity activity;

    public DismissListener(WorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After quitting, the workout is over: nothing resumes.
        if (!activity.isFinishing()) {
            // setPaused publishes only a change, so dismissing while already running notifies no
            // observer.
            activity.workoutViewModel.setPaused(false);
        }
    }
}
