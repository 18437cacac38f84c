package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.media.MediaPlayer;
import android.os.Handler;

public final class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReadyFragment fragment;

    public ReplayCompletionListener(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ReadyFragment f = fragment;
        // Increments before comparing. With time 3, the second completion shows 3/3 and reports
        // progress 1.0; the third finishes.
        if (++f.currentRepeat >= f.action.time) {
            f.listener.onExerciseFinished();
        } else {
            f.mWorkoutCountDown.setText((f.currentRepeat + 1) + "/" + f.action.time);
            f.mBottomProgressBar.setProgress(f.currentRepeat + 1);
            if (f.listener != null) {
                f.listener.onCountChanged(f.currentRepeat + 1);
                f.listener.onProgressChanged((f.currentRepeat + 1f) / f.action.time);
            }
            // Waits one second before starting the video again.
            new Handler().postDelayed(new ReplayVideoRunnable(f), 1000);
        }
    }
}
