/*
 * Listener that the speech engine calls when its start ends, whether it succeeded or not. The
 * result decides the coach's ready flag, which the ticker and announce check.
 */
package app.db.queries;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Sets the coach's language once the speech engine has started. The coach speaks only when the
 * engine started and has that language.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final VoiceCoach coach;
    public final String language;

    public TtsInitListener(VoiceCoach coach, String language) {
        this.coach = coach;
        this.language = language;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            // On a failed start, ready keeps its old value, so queued phrases stay unspoken.
            return;
        }
        int result = coach.textToSpeech.setLanguage(new Locale(language));
        coach.ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
    }
}
