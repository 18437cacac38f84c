package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import callback.VideoPreparedListener;

/**
 * Pre-exercise countdown of 3.8 s that ticks every 10 ms. The first tick lands near 3790 ms, so
 * the visible digits run 3, 2, 1.
 */
public final class ReadyCountDownTimer extends CountDownTimer {
    public final ReadyFragment fragment;

    public ReadyCountDownTimer(ReadyFragment fragment) {
        super(3800, 10);
        this.fragment = fragment;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onFinish() {
        ReadyFragment ready = fragment;
        ready.mCountDownText.setVisibility(View.INVISIBLE);
        // Units containing "s" use template 4 and take the timer branch below; all others use
        // template 3.
        String template = ready.exercise.unit.contains("s") ? ready.messageTemplates.get(4) : ready.messageTemplates.get(3);
        // The exercise's spoken introduction
        if (ready.listener != null) ready.listener.announceExercise(String.format(template, ready.exercise.name, ready.action.time));
        // The handler and runnable are kept on the fragment so the pending start can be removed
        // through them.
        ready.handler = new Handler();
        // The exercise itself begins 2.5 s after the countdown ends.
        ready.handler.postDelayed(ready.startRunnable = new Runnable() {
            @Override
            public final void run() {
                ReadyFragment ready = ReadyCountDownTimer.this.fragment;
                ready.mSpeed.setText(ready.settings.getExerciseSpeed() + "x");
                ready.mCountDownText.setVisibility(View.INVISIBLE);
                // Units containing "s" run on the exercise timer, resuming from currentRepeat.
                if (ready.exercise.unit.contains("s")) {
                    ready.mAddTime.setVisibility(View.VISIBLE);
                    ready.startExerciseTimer(ready.currentRepeat);
                } else if (ready.settings.isAutoNext()) {
                    ready.mAddTime.setVisibility(View.GONE);
                    ready.mDone.setVisibility(View.GONE);
                    ready.mVideoView.setVideoURI(Uri.parse(ready.videoPath));
                    ready.mVideoView.setOnPreparedListener(new VideoPreparedListener(ready));
                    // The max is the repetition count, so progress currentRepeat + 1 fills the bar
                    // in equal steps.
                    ready.mBottomProgressBar.setMax(ready.action.time);
                    ready.mVideoView.setOnCompletionListener(new WorkoutCompletionListener(ready));
                    ready.mWorkoutCountDown.setText((ready.currentRepeat + 1) + "/" + ready.action.time);
                    ready.mBottomProgressBar.setProgress(ready.currentRepeat + 1);
                    if (ready.listener != null) ready.listener.onReadyCountdown(ready.currentRepeat + 1);
                    ready.mVideoView.start();
                }
            }
        }, 2500);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ReadyFragment ready = fragment;
        // Ticks arrive every 10 ms, so this acts only when the whole second changes, e.g. 2990 ms
        // gives 2.
        if (ready.countDown != (int) (millisUntilFinished / 1000)) {
            // Zero is stored but never displayed or announced.
            if ((ready.countDown = (int) millisUntilFinished / 1000) > 0) {
                try {
                    ready.mCountDownText.setText("" + ready.countDown);
                    // The digit slides down 300 px over 450 ms, then fades over 250 ms; fillAfter
                    // keeps it hidden after the fade.
                    Animation aniSlide = new TranslateAnimation(0f, 0f, -200f, 100f);
                    aniSlide.setDuration(450);
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(250);
                    aniSlide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            ReadyCountDownTimer.this.fragment.mCountDownText.clearAnimation();
                            ReadyCountDownTimer.this.fragment.mCountDownText.startAnimation(alphaAnimation);
                            alphaAnimation.setFillAfter(true);
                        }

                        @Override
                        public final void onAnimationRepeat(Animation animation) { }
                        @Override
                        public final void onAnimationStart(Animation animation) { }
                    });
                    // Clearing first drops any fade still running from the previous digit.
                    ready.mCountDownText.clearAnimation();
                    ready.mCountDownText.startAnimation(aniSlide);
                    if (ready.listener != null) ready.listener.onReadyCountdown(ready.countDown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
