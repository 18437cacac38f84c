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
        ReadyFragment f = fragment;
        f.mCountDownText.setVisibility(View.INVISIBLE);
        // Units containing "s" use template 4 and take the timer branch below; all others use
        // template 3.
        String template = f.exercise.unit.contains("s") ? f.messageTemplates.get(4) : f.messageTemplates.get(3);
        // The exercise's spoken introduction
        if (f.listener != null) f.listener.announceExercise(String.format(template, f.exercise.name, f.action.time));
        // The handler and runnable are kept on the fragment so the pending start can be removed
        // through them.
        f.handler = new Handler();
        // The exercise itself begins 2.5 s after the countdown ends.
        f.handler.postDelayed(f.startRunnable = new Runnable() {
            @Override
            public final void run() {
                ReadyFragment f = ReadyCountDownTimer.this.fragment;
                f.mSpeed.setText(f.settings.getExerciseSpeed() + "x");
                f.mCountDownText.setVisibility(View.INVISIBLE);
                // Units containing "s" run on the exercise timer, resuming from currentRepeat.
                if (f.exercise.unit.contains("s")) {
                    f.mAddTime.setVisibility(View.VISIBLE);
                    f.startExerciseTimer(f.currentRepeat);
                } else if (f.settings.isAutoNext()) {
                    f.mAddTime.setVisibility(View.GONE);
                    f.mDone.setVisibility(View.GONE);
                    f.mVideoView.setVideoURI(Uri.parse(f.videoPath));
                    f.mVideoView.setOnPreparedListener(new VideoPreparedListener(f));
                    // The max is the repetition count, so progress currentRepeat + 1 fills the bar
                    // in equal steps.
                    f.mBottomProgressBar.setMax(f.action.time);
                    f.mVideoView.setOnCompletionListener(new WorkoutCompletionListener(f));
                    f.mWorkoutCountDown.setText((f.currentRepeat + 1) + "/" + f.action.time);
                    f.mBottomProgressBar.setProgress(f.currentRepeat + 1);
                    if (f.listener != null) f.listener.onReadyCountdown(f.currentRepeat + 1);
                    f.mVideoView.start();
                }
            }
        }, 2500);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ReadyFragment f = fragment;
        // Ticks arrive every 10 ms, so this acts only when the whole second changes, e.g. 2990 ms
        // gives 2.
        if (f.countDown != (int) (millisUntilFinished / 1000)) {
            // Zero is stored but never displayed or announced.
            if ((f.countDown = (int) millisUntilFinished / 1000) > 0) {
                try {
                    f.mCountDownText.setText("" + f.countDown);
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
                    f.mCountDownText.clearAnimation();
                    f.mCountDownText.startAnimation(aniSlide);
                    if (f.listener != null) f.listener.onReadyCountdown(f.countDown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
