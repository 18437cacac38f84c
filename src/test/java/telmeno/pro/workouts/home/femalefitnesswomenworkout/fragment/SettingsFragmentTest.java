package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.db.queries.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsFragmentTest {

    public static class Host extends Activity implements SettingsFragment.SettingsListener {
        final List<String> calls = new ArrayList<>();

        public void speak(String phrase) {
            calls.add("speak " + phrase);
        }

        public void restartApp() {
            calls.add("restart");
        }

        public void toggleFitConnection() {
            calls.add("fit");
        }

        public void showRateDialog() {
            calls.add("rate");
        }
    }

    // Taps the preference's row as the user does.
    static void tap(SettingsFragment fragment, String key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        Preference preference = fragment.findPreference(key);
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(null, null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(SettingsFragment fragment, String key, int item) {
        tap(fragment, key);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void freshPreferences() {
        AppPreferences.instance = null;
    }

    @Test
    public void storesWhatTheOtherScreensReadAndTellsTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "SETTING_FRAGMENT").commit();
        host.getFragmentManager().executePendingTransactions();
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());

        choose(fragment, "REST_TIME", 4);
        assertEquals(45, prefs.getRestTime());
        tap(fragment, "IS_KG");
        assertFalse(prefs.isKgUnit());
        assertEquals("Lbs", prefs.getWeightUnit());

        choose(fragment, "ST_TTS_LANGUAGE", 2);
        assertEquals("es", prefs.getVoiceLanguage());
        choose(fragment, "ST_LANGUAGE", 3);
        assertEquals("fr_FR", prefs.getLanguage2());
        tap(fragment, "ST_RATE");
        assertEquals("[speak This is how your workout voice sounds., restart, rate]", host.calls.toString());
    }
}
