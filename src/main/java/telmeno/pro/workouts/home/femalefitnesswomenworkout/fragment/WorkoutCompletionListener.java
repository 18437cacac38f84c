package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.media.MediaPlayer;
import android.os.Handler;

public final class WorkoutCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadyFragment fragment;

    public WorkoutCompletionListener(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReadyFragment f = fragment;
        // currentRepeat is zero-based and shown plus one. With time 10, the tenth completion
        // raises it to 10 and ends the exercise.
        if (++f.currentRepeat >= f.action.time) {
            f.listener.onActionDone();
        } else {
            f.mWorkoutCountDown.setText((f.currentRepeat + 1) + "/" + f.action.time);
            f.mBottomProgressBar.setProgress(f.currentRepeat + 1);
            if (f.listener != null) {
                f.listener.onReadyCountdown(f.currentRepeat + 1);
                f.listener.onExerciseProgress((f.currentRepeat + 1f) / f.action.time);
            }
            // Replays the clip after a one-second pause for the next repetition.
            new Handler().postDelayed(new ResumeVideoRunnable(f), 1000);
        }
    }
}
