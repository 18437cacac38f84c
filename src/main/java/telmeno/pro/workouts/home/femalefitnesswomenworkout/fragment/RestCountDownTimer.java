/*
 * Drives the rest countdown, ticking once a second over the given duration. Each new whole second
 * left goes to the progress bar and the listener. The finish zeroes the bar and asks the listener
 * to start the exercise.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.os.CountDownTimer;

public final class RestCountDownTimer extends CountDownTimer {
    public final RestFragment fragment;

    public RestCountDownTimer(RestFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        fragment.mRestTimeProgress.setProgress(0);
        if (fragment.listener != null) fragment.listener.startExercise();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Skips ticks that fall in the same second: e.g. 4998 and 4002 ms both give 4.
        if (fragment.currentSecond != (int) (millisUntilFinished / 1000)) {
            fragment.mRestTimeProgress.setProgress(fragment.currentSecond = (int) (millisUntilFinished / 1000));
            if (fragment.listener != null) fragment.listener.onCountdownTick(fragment.currentSecond);
        }
    }
}
