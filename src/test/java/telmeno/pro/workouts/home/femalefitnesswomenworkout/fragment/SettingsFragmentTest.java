/*
 * Checks that the settings screen writes the values other screens read through AppPreferences. It
 * also acts on some choices at once: a voice test in the chosen TTS language, a restart after a
 * new app language, and a Google Fit switch that falls back when sign-in is cancelled. The screen
 * is an android.preference fragment found by its tag through getFragmentManager(). tap clicks a
 * preference's row through the list adapter, and choose then picks an entry in the dialog that row
 * opens.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.speech.tts.TextToSpeech;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivityTest;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    // Taps the preference's row as the user does.
    static void tap(SettingsFragment fragment, String key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        Preference preference = fragment.findPreference(key);
        // Compares each row of the root adapter with the preference by identity and clicks the
        // matching one; a key not on the screen clicks nothing.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(null, null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(SettingsFragment fragment, String key, int item) {
        tap(fragment, key);
        // item is the zero-based index in the dialog's list, not the stored value.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void freshPreferences() {
        // Drops the static instance so each test builds its preferences anew.
        AppPreferences.instance = null;
    }

    @Test
    public void storesWhatTheOtherScreensReadAndRestartsOnANewLanguage() {
        MainActivity activity = MainActivityTest.startFromLauncher().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT");
        AppPreferences prefs = new AppPreferences(activity);

        choose(fragment, "REST_TIME", 4);
        // Index 4 of the rest-time list stores a 45 s rest.
        assertEquals(45, prefs.getRestTime());
        tap(fragment, "IS_KG");
        // The toggle leaves kg off, so the unit reads Lbs.
        assertFalse(prefs.isKgUnit());
        assertEquals("Lbs", prefs.getWeightUnit());
        choose(fragment, "ST_TTS_LANGUAGE", 2);
        assertEquals("es", prefs.getVoiceLanguage());
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reporting a successful init is what makes the fragment speak its test line in the chosen
        // language.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(activity.getString(R.string.txt_voice_test), voice.getLastSpokenText());
        assertEquals("es", voice.getCurrentLanguage().getLanguage());
        // Another voice test lets the previous engine go
        choose(fragment, "ST_TTS_LANGUAGE", 3);
        assertTrue(voice.isShutdown());

        choose(fragment, "ST_LANGUAGE", 3);
        assertEquals("fr_FR", prefs.getLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void theLoudestMusicVolumeIsFullVolume() {
        AppPreferences prefs = AppPreferences.get(RuntimeEnvironment.getApplication());
        prefs.editor.putInt("MUSIC_VOLUME", 100).commit();
        // The stored 100 reads back as 1.0; the zero delta demands an exact match.
        assertEquals(1f, prefs.getMusicVolume(), 0f);
    }

    @Test
    public void fitSwitchEndsUncheckedWithNobodySignedIn() {
        MainActivity activity = MainActivityTest.startFromLauncher().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT");

        tap(fragment, "GOOGLE_FIT");
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // 888 is the request code the fragment starts the sign-in with.
        assertEquals(888, signIn.requestCode);
        // Answers the sign-in with RESULT_CANCELED and no data.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((TwoStatePreference) fragment.findPreference("GOOGLE_FIT")).isChecked());
        assertFalse(new AppPreferences(activity).isFitEnabled());
    }
}
