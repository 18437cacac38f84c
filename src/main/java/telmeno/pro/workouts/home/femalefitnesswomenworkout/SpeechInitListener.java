/*
 * Text-to-speech init listener that, once the engine reports success, sets the language from the
 * stored voice setting and speaks one phrase.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Says the phrase in the stored voice language once MainActivity's text-to-speech engine has
 * started; a failed start says nothing.
 */
public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;
    public final String phrase;

    public SpeechInitListener(MainActivity mainActivity, String phrase) {
        this.activity = mainActivity;
        this.phrase = phrase;
    }

    @Override
    public final void onInit(int status) {
        // textToSpeech is read from the activity when the callback arrives, so a field that is
        // null by then means nothing is spoken.
        if (status == TextToSpeech.SUCCESS && activity.textToSpeech != null) {
            // The stored setting is used as the Locale's language code.
            activity.textToSpeech.setLanguage(new Locale(activity.settings.getVoiceLanguage()));
            // QUEUE_FLUSH drops anything still queued, and the phrase also serves as the utterance
            // id.
            activity.textToSpeech.speak(phrase, TextToSpeech.QUEUE_FLUSH, null, phrase);
        }
    }
}
