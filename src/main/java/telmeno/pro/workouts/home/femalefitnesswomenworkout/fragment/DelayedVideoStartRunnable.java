package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

/**
 * Restarts the video view; posted one second after a repetition completes.
 */
public final class DelayedVideoStartRunnable implements Runnable {
    public final ReadyFragment fragment;

    public DelayedVideoStartRunnable(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        fragment.mVideoView.start();
    }
}
