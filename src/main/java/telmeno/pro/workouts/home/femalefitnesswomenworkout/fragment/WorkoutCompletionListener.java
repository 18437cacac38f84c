/*
 * Advances the repeat count each time the exercise video finishes. After action.time plays the
 * action ends; otherwise the counter, the bar and the listener are updated and the video replays
 * one second later.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.media.MediaPlayer;
import android.os.Handler;

public final class WorkoutCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadyFragment fragment;

    public WorkoutCompletionListener(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Increments before comparing. With time 3, the first completion makes currentRepeat 1,
        // shows "2/3" and reports 2/3 progress; the third makes it 3, which ends the action.
        if (++fragment.currentRepeat >= fragment.action.time) {
            fragment.listener.onActionDone();
        } else {
            fragment.mWorkoutCountDown.setText((fragment.currentRepeat + 1) + "/" + fragment.action.time);
            fragment.mBottomProgressBar.setProgress(fragment.currentRepeat + 1);
            if (fragment.listener != null) {
                fragment.listener.onReadyCountdown(fragment.currentRepeat + 1);
                fragment.listener.onExerciseProgress((fragment.currentRepeat + 1f) / fragment.action.time);
            }
            new Handler().postDelayed(new ResumeVideoRunnable(fragment), 1000);
        }
    }
}
