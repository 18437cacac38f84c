/*
 * Drives the settings screen through its preferences as a user would, then reads the results back
 * through AppPreferences and the activities it starts. A tap goes through the preference and then
 * idles the main looper, so posted work such as a list dialog runs; choosing then clicks an item
 * of the latest dialog. The tests cover rest time, weight unit and language, the dark theme's
 * night configuration, and the Health Connect switch. That switch is visible only once the Health
 * Connect package is installed, and it asks for permissions when tapped. AppPreferences' static
 * instance is dropped before each test.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The settings fragment lives in settings_container, and every helper and assertion goes
     * through it.
     */
    static SettingFragment fragment(SettingsActivity activity) {
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    // Taps the preference as the user does; a list opens its dialog, where the item is chosen.
    static void tap(SettingsActivity activity, String key) {
        // Null if the key is not on the fragment's screen, which would fail on the next line.
        Preference preference = fragment(activity).findPreference(key);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The item is a position in the dialog's list, and performItemClick with that position and id
     * picks it as a tap would.
     */
    static void choose(SettingsActivity activity, String key, int item) {
        tap(activity, key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void freshPreferences() {
        // Dropping the static instance keeps a value cached by an earlier test in this JVM from
        // reaching the next one.
        AppPreferences.instance = null;
    }

    @Test
    public void restTimeUnitsAndLanguageReachTheOtherScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A separate AppPreferences reads what the screen wrote, so each assertion checks the
        // stored value.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

        // Position 3 of the rest time list stores 30.
        choose(activity, "REST_TIME", 3);
        assertEquals(30, prefs.getRestTime());
        // Tapping the unit switch flips it; the stored kg flag is then false, so the switch
        // started on kg.
        tap(activity, "IS_KG");
        assertFalse(prefs.isKgUnit());
        // Without Health Connect on the device its switch is hidden
        assertFalse(fragment(activity).findPreference("SYNC_GOOGLE_HEALTH").isVisible());

        // Language item 2 stores es_ES and restarts the app from SplashActivity.
        choose(activity, "ST_LANGUAGE", 2);
        assertEquals("es_ES", prefs.getLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SplashActivity", restart.getComponent().getClassName());
        // Masking keeps only the CLEAR_TASK bit, so other flags on the restart intent do not fail
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void darkThemeGivesTheNightConfigurationAndItsColours() throws Exception {
        // Earlier tests' activities stay registered (weakly) with AppCompat in this JVM and would
        // be recreated too; a device has only the live ones.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it is read from the class with get(null).
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Item 1 of the theme list is the dark theme.
        choose(controller.get(), "THEME", 1);
        try {
            // The screen is recreated in the night configuration
            SettingsActivity dark = controller.get();
            assertEquals(Configuration.UI_MODE_NIGHT_YES,
                    dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
            TypedValue background = new TypedValue();
            dark.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
            // A luminance below 0.2 shows the resolved window background is dark.
            assertTrue(Color.luminance(background.data) < 0.2f);
        } finally {
            // The default night mode is static, so it is reset even when an assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void healthConnectSwitchAsksForThePermissionAndIsUncheckedOnARefusal() {
        // Installing a package under Health Connect's name is enough to make the switch visible.
        PackageInfo healthConnect = new PackageInfo();
        healthConnect.packageName = "com.google.android.apps.healthdata";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(healthConnect);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        TwoStatePreference sync = fragment(activity).findPreference("SYNC_GOOGLE_HEALTH");
        assertTrue(sync.isVisible());

        tap(activity, "SYNC_GOOGLE_HEALTH");
        Intent request = shadowOf(activity).getNextStartedActivity();
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the started intent must match the permission contract's intent on those only.
        Intent contract = PermissionController.createRequestPermissionResultContract().createIntent(activity, activity.getHealthConnect().permissions);
        assertTrue(request.filterEquals(contract));
        // The permission screen covers the settings and returns no answer: a refusal
        controller.pause();
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertFalse(sync.isChecked());
        // Reading with a default of true shows that false was actually stored, not merely absent.
        assertFalse(new AppPreferences(activity).preferences.getBoolean("SYNC_GOOGLE_HEALTH", true));

        // A second refusal opens Health Connect's settings instead of asking again
        tap(activity, "SYNC_GOOGLE_HEALTH");
        assertEquals(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
