/*
 * Restarts the fragment's exercise video when posted; WorkoutCompletionListener posts it one
 * second after each repeat except the last.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

public final class ResumeVideoRunnable implements Runnable {
    public final ReadyFragment fragment;

    public ResumeVideoRunnable(ReadyFragment fragment) { this.fragment = fragment; }

    @Override
    public final void run() {
        fragment.mVideoView.start();
    }
}
