package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.media.MediaPlayer;
import android.os.Handler;

public final class DelayedCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadyFragment fragment;

    public DelayedCompletionListener(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReadyFragment f = fragment;
        // Counts this completion first, so reaching action.time ends the exercise instead of
        // scheduling another play.
        if (++f.currentRepeat >= f.action.time) {
            f.listener.onExerciseFinished();
        } else {
            f.mWorkoutCountDown.setText((f.currentRepeat + 1) + "/" + f.action.time);
            f.mBottomProgressBar.setProgress(f.currentRepeat + 1);
            if (f.listener != null) {
                f.listener.onCountChanged(f.currentRepeat + 1);
                f.listener.onProgressChanged((f.currentRepeat + 1f) / f.action.time);
            }
            // Gives a one-second gap between repetitions before restarting.
            new Handler().postDelayed(new DelayedVideoStartRunnable(f), 1000);
        }
    }
}
