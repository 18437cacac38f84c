package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.os.CountDownTimer;

public final class RestCountDownTimer extends CountDownTimer {
    public final RestFragment fragment;

    public RestCountDownTimer(RestFragment fragment, long millisInFuture) {
        // Ticks once per second, and the bar shows the remaining whole seconds.
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        RestFragment rest = fragment;
        // The last tick can arrive above zero, so the bar is cleared explicitly on finish.
        rest.mRestTimeProgress.setProgress(0);
        if (rest.listener != null) rest.listener.startExercise();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RestFragment rest = fragment;
        if (rest.currentSecond != (int) (millisUntilFinished / 1000)) {
            rest.mRestTimeProgress.setProgress(rest.currentSecond = (int) (millisUntilFinished / 1000));
            if (rest.listener != null) rest.listener.onCountdownTick(rest.currentSecond);
        }
    }
}
