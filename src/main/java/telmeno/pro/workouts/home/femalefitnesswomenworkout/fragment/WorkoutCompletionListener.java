package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.media.MediaPlayer;
import android.os.Handler;

public final class WorkoutCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadyFragment fragment;

    public WorkoutCompletionListener(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReadyFragment ready = fragment;
        // currentRepeat is zero-based and shown plus one. With time 10, the tenth completion
        // raises it to 10 and ends the exercise.
        if (++ready.currentRepeat >= ready.action.time) {
            ready.listener.onActionDone();
        } else {
            ready.mWorkoutCountDown.setText((ready.currentRepeat + 1) + "/" + ready.action.time);
            ready.mBottomProgressBar.setProgress(ready.currentRepeat + 1);
            if (ready.listener != null) {
                ready.listener.onReadyCountdown(ready.currentRepeat + 1);
                ready.listener.onExerciseProgress((ready.currentRepeat + 1f) / ready.action.time);
            }
            // Replays the clip after a one-second pause for the next repetition.
            new Handler().postDelayed(new ResumeVideoRunnable(ready), 1000);
        }
    }
}
