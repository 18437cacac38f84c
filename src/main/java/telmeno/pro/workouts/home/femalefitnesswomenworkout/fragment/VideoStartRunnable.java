package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

/**
 * Posted task that resumes the fragment's video view when it runs.
 */
public final class VideoStartRunnable implements Runnable {
    public final ReadyFragment fragment;

    public VideoStartRunnable(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        fragment.mVideoView.start();
    }
}
