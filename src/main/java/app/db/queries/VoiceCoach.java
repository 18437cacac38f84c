/*
 * Speech works in two steps. announce and speak only change queue, and VoiceCoachTicker, once
 * posted on handler, runs every second and hands queue to the engine. The ready flag, set by the
 * init listener, gates both that hand-over and the stop in announce.
 */
package app.db.queries;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The workout's spoken coach. Phrases wait in queue until the speech engine is ready; the ticker
 * hands them to the engine once a second, in order. The owner sets every field before the engine
 * starts and releases the engine, ticker and player when it goes away.
 */
public final class VoiceCoach {
    public boolean ready;
    public VoiceCoachTicker ticker;
    public Handler handler;
    public Context context;
    public ArrayList<String> queue;
    public MediaPlayer mediaPlayer;
    /**
     * Index of the next phrase the ticker hands over; it is reset to 0 whenever queue is cleared.
     */
    public int position;
    public TextToSpeech textToSpeech;
    public Locale locale;

    /**
     * Starts a new announcement: phrases not yet spoken are dropped and text is spoken first.
     */
    public void announce(String text) {
        queue.clear();
        position = 0;
        if (ready) {
            // Stops what the engine is already saying, so text is not spoken after older phrases.
            textToSpeech.stop();
        }
        queue.add(text);
    }

    /** Queues text after the phrases already waiting. */
    public void speak(String text) {
        queue.add(text);
    }

    /**
     * Hands the waiting phrases to the engine once it is ready, then looks again a second later.
     */
    public static final class VoiceCoachTicker implements Runnable {
        public final VoiceCoach coach;

        public VoiceCoachTicker(VoiceCoach coach) {
            this.coach = coach;
        }

        @Override
        public void run() {
            if (coach.ready) {
                while (coach.position < coach.queue.size()) {
                    // QUEUE_ADD appends to the engine's own queue, so phrases are spoken in order
                    // after whatever it is still saying.
                    coach.textToSpeech.speak(coach.queue.get(coach.position++), TextToSpeech.QUEUE_ADD, null, null);
                }
                coach.queue.clear();
                coach.position = 0;
            }
            // Reposted even while not ready, so phrases queued early are spoken within a second of
            // the engine becoming ready.
            coach.handler.postDelayed(this, 1000L);
        }
    }
}
