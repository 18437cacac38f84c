/*
 * Runs when the demo player has loaded its clip; the fragment's settings give the speed.
 */
package callback;

import android.media.MediaPlayer;
import android.os.Build;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReadyFragment;

/**
 * Readies the demo clip for counting repetitions: it plays once per repetition (no looping, so
 * each end reaches the completion listener) at the exercise speed from the settings.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ReadyFragment fragment;

    public VideoPreparedListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(false);
        // Playback speed needs API 23, so older devices play the clip at normal speed. A speed of
        // 2.0 plays a 4-second clip in 2 seconds, so repetitions come twice as fast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(fragment.settings.getExerciseSpeed()));
        }
    }
}
