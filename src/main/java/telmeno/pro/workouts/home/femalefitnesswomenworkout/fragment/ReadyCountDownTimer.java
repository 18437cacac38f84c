/*
 * Runs the get-ready countdown for a ReadyFragment, reading and writing the fragment's fields
 * directly. Each new whole second above zero animates the countdown label and notifies the
 * listener. At the end the exercise is announced, and 2500 ms later either the fragment's exercise
 * timer starts, for a unit containing "s", or, with auto-next on, the exercise video plays while
 * WorkoutCompletionListener counts the repeats.
 */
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

public final class ReadyCountDownTimer extends CountDownTimer {
    public final ReadyFragment fragment;

    public ReadyCountDownTimer(ReadyFragment fragment) {
        // Counts down 3800 ms with a tick every 10 ms, so the first tick already reads 3 whole
        // seconds and each change of second is caught quickly.
        super(3800, 10);
        this.fragment = fragment;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onFinish() {
        fragment.mCountDownText.setVisibility(View.INVISIBLE);
        // Units containing "s" use the fifth message template and others the fourth; both are
        // filled with the exercise name and the action's time.
        String template = fragment.exercise.unit.contains("s") ? fragment.messageTemplates.get(4) : fragment.messageTemplates.get(3);
        // The exercise's spoken introduction
        if (fragment.listener != null) fragment.listener.announceExercise(String.format(template, fragment.exercise.name, fragment.action.time));
        fragment.handler = new Handler();
        fragment.handler.postDelayed(fragment.startRunnable = new Runnable() {
            @Override
            public final void run() {
                fragment.mSpeed.setText(fragment.settings.getExerciseSpeed() + "x");
                fragment.mCountDownText.setVisibility(View.INVISIBLE);
                // With an "s" unit, the fragment's timer runs from currentRepeat. Otherwise the
                // video path below runs only when auto-next is set, and nothing starts here when
                // it is off.
                if (fragment.exercise.unit.contains("s")) {
                    fragment.mAddTime.setVisibility(View.VISIBLE);
                    fragment.startExerciseTimer(fragment.currentRepeat);
                } else if (fragment.settings.isAutoNext()) {
                    fragment.mAddTime.setVisibility(View.GONE);
                    fragment.mDone.setVisibility(View.GONE);
                    fragment.mVideoView.setVideoURI(Uri.parse(fragment.videoPath));
                    // Listeners are attached before start(). The completion listener increments
                    // currentRepeat and replays the video until action.time repeats are done.
                    fragment.mVideoView.setOnPreparedListener(new VideoPreparedListener(fragment));
                    fragment.mBottomProgressBar.setMax(fragment.action.time);
                    fragment.mVideoView.setOnCompletionListener(new WorkoutCompletionListener(fragment));
                    fragment.mWorkoutCountDown.setText((fragment.currentRepeat + 1) + "/" + fragment.action.time);
                    fragment.mBottomProgressBar.setProgress(fragment.currentRepeat + 1);
                    if (fragment.listener != null) fragment.listener.onReadyCountdown(fragment.currentRepeat + 1);
                    fragment.mVideoView.start();
                }
            }
        }, 2500);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Only ticks that change the whole second do any work, out of roughly 380 ticks: e.g. 3790
        // ms gives 3 and 2990 ms gives 2.
        if (fragment.countDown != (int) (millisUntilFinished / 1000)) {
            // Stores the new second. At 0 the label is left alone, so the visible sequence is 3,
            // 2, 1.
            if ((fragment.countDown = (int) millisUntilFinished / 1000) > 0) {
                try {
                    fragment.mCountDownText.setText("" + fragment.countDown);
                    Animation aniSlide = new TranslateAnimation(0f, 0f, -200f, 100f);
                    aniSlide.setDuration(450);
                    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(250);
                    // The fade is chained to the end of the slide. setFillAfter keeps the label
                    // hidden until the next slide replaces the animation.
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
                    // Clearing first stops any fade left from the previous second.
                    fragment.mCountDownText.clearAnimation();
                    fragment.mCountDownText.startAnimation(aniSlide);
                    if (fragment.listener != null) fragment.listener.onReadyCountdown(fragment.countDown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
