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
        RestFragment f = fragment;
        // The last tick can arrive above zero, so the bar is cleared explicitly on finish.
        f.mRestTimeProgress.setProgress(0);
        if (f.listener != null) f.listener.startExercise();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        RestFragment f = fragment;
        if (f.currentSecond != (int) (millisUntilFinished / 1000)) {
            f.mRestTimeProgress.setProgress(f.currentSecond = (int) (millisUntilFinished / 1000));
            if (f.listener != null) f.listener.onCountdownTick(f.currentSecond);
        }
    }
}
