/*
 * Drives the app under Robolectric as a user would. The app starts from the launcher intent, the
 * splash screen's delayed hand-off is followed to MainActivity, and then the test taps plan rows
 * and drawer items and checks which screen, fragment or dialog results. Helpers chain:
 * startFromLauncher gives a set-up home, planList lays out the list so that row can find a title,
 * and nextStarted and open consume the activity's queue of started intents one at a time. idle
 * runs the main looper after every action, so posted work and fragment transactions finish before
 * the assertions. The static helpers are shared with other tests.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.DietActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.GuideWorkout;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PolicyActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.RecommendActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ReportActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SplashActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.MyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.RateDialog;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.HistoryFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReminderFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.SettingsFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.WorkoutListFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshPreferences() {
        // The preferences singleton would keep the previous test's application.
        AppPreferences.instance = null;
    }

    /**
     * Starts the app as the launcher does and follows the splash screen to the home.
     */
    public static ActivityController<MainActivity> startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // The same intent the launcher would send, so the manifest's launcher entry is part of
        // what is tested.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advances the paused main looper clock by the splash delay, so the splash's delayed start
        // of the home runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home is built with the splash's own intent, so any extras it passes reach
        // MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView planList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rc_workout_list);
        // A RecyclerView creates child views only when laid out; the exact 480 × 4000 size gives
        // room for every row of the plan list at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row that shows the plan of that name, tapped by the tests as a user would. */
    static View row(Activity activity, String name) {
        RecyclerView list = planList(activity);
        // Header rows lack txt_plan_name, so title is null there and they are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_plan_name);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    static Intent nextStarted(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start, and a second check of the same start would fail.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity asked for, with the intent it passed. */
    static <T extends Activity> T open(Activity activity, Class<T> screen) {
        // Setup runs the new screen through create, start and resume with the intent the caller
        // sent, so its extras reach it.
        T opened = Robolectric.buildActivity(screen, nextStarted(activity, screen)).setup().get();
        idle();
        return opened;
    }

    static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu item's action as a tap in the drawer would, reaching the navigation
        // listener.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static Object content(MainActivity activity) {
        // Only fragments of the support manager are found here; the settings page uses the
        // framework fragment manager, so this returns null while it shows.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main_layout);
    }

    @Test
    public void startShowsThePlanListFromTheData() {
        MainActivity activity = startFromLauncher().get();
        RecyclerView list = planList(activity);
        // The catalogue has one header and six plans.
        assertEquals(7, list.getAdapter().getItemCount());
        // Child 0 is the header, itself a TextView.
        assertEquals("Plans", ((TextView) list.getChildAt(0)).getText().toString());
        // No progress has been saved yet, so a seven-day plan starts at 0 of 7.
        assertEquals("0 / 7 days", ((TextView) row(activity, "Full Body 7 Days")
                .findViewById(R.id.txt_plan_progress)).getText().toString());
        // Passes only if the row exists; row throws otherwise.
        row(activity, "Evening Stretch");
    }

    @Test
    public void tapOpensWeekPlansInTheWeekScreenAndOthersInThePreview() {
        MainActivity activity = startFromLauncher().get();
        // Week plans open WeekActivity, titled in capitals and showing seven days for this plan.
        row(activity, "Full Body 7 Days").performClick();
        WeekActivity week = open(activity, WeekActivity.class);
        assertEquals("FULL BODY 7 DAYS", week.getTitle().toString());
        assertEquals(7, week.dayCount);

        // open consumed the week intent above, so the next started activity is the preview's.
        row(activity, "Abs Beginner").performClick();
        PreviewActivity preview = open(activity, PreviewActivity.class);
        assertEquals("ABS BEGINNER", preview.getTitle().toString());
        assertEquals(4, preview.mDemoRc.getAdapter().getItemCount());
    }

    @Test
    public void aLoadedInterstitialShowsFirstAndThePlanOpensAfterIt() {
        // With the next load filled, the home's interstitial is loaded once start is done.
        InterstitialAd.fillNextLoad();
        ActivityController<MainActivity> controller = startFromLauncher();
        MainActivity activity = controller.get();
        assertTrue(activity.interstitialAd.isLoaded());
        Object shownAd = activity.interstitialAd;
        row(activity, "Morning Warm Up").performClick();
        idle();
        // The tap shows the ad instead of starting the plan.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the ad is closed the next one is requested.
        assertNotSame(shownAd, activity.interstitialAd);
        // The ad covers the home; when it is gone the home resumes and opens the plan.
        controller.pause().resume();
        // The plan opens only after the home resumes, here PreviewActivity for a plan without
        // weeks.
        nextStarted(activity, PreviewActivity.class);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity activity = startFromLauncher().get();

        drawer(activity, R.id.nav_recommended);
        RecommendActivity recommend = open(activity, RecommendActivity.class);
        // RecommendActivity uses the same rc_workout_list and row layout, so row works on it too.
        row(recommend, "Lower Body 4 Days").performClick();
        assertEquals("LOWER BODY 4 DAYS", open(recommend, WeekActivity.class).getTitle().toString());

        drawer(activity, R.id.nav_history);
        assertTrue(content(activity) instanceof HistoryFragment);
        drawer(activity, R.id.nav_workout);
        assertTrue(content(activity) instanceof WorkoutListFragment);

        drawer(activity, R.id.nav_custom_workout);
        // The custom workout screen, like the diet screen, is started with a "KEY" extra.
        assertNotNull(open(activity, MyWorkoutActivity.class).getIntent().getStringExtra("KEY"));
        drawer(activity, R.id.nav_reminder);
        assertTrue(content(activity) instanceof ReminderFragment);
        drawer(activity, R.id.nav_setting);
        // Settings live in the framework fragment manager, hence getFragmentManager instead of the
        // support one.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_main_layout)
                instanceof SettingsFragment);
        drawer(activity, R.id.nav_report);
        open(activity, ReportActivity.class);
        drawer(activity, R.id.nav_diet);
        assertNotNull(open(activity, DietActivity.class).getIntent().getStringExtra("KEY"));

        drawer(activity, R.id.nav_guide_workout);
        GuideWorkout guide = open(activity, GuideWorkout.class);
        RecyclerView pages = guide.findViewById(R.id.rc_guide);
        // The guide has three pages; the layout call makes the list create the first page's view.
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.layout(0, 0, 480, 4000);
        assertEquals("Warm up first", ((TextView) pages.getChildAt(0)
                .findViewById(R.id.txt_guide_title)).getText().toString());

        drawer(activity, R.id.nav_policy);
        PolicyActivity policy = open(activity, PolicyActivity.class);
        // Only checks that the policy text is loaded; more than 100 characters tells it apart from
        // an empty or placeholder view.
        assertTrue(((TextView) policy.findViewById(R.id.txt_policy)).getText().length() > 100);

        drawer(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser wrapping a text intent whose text ends with the package name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(activity.getPackageName()));

        drawer(activity, R.id.nav_rate);
        RateDialog rate = (RateDialog) activity.getSupportFragmentManager().findFragmentByTag("rate");
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.settings.isRated());
    }

    @Test
    public void settingsShowsAloneAndGivesWayToBackAndTheOtherPages() {
        MainActivity activity = startFromLauncher().get();
        ViewGroup container = activity.findViewById(R.id.content_main_layout);
        drawer(activity, R.id.nav_setting);
        // Null because settings is not a support fragment; the container's single child shows that
        // settings replaced the list rather than being stacked on it.
        assertNull(content(activity));
        assertEquals(1, container.getChildCount());

        // Back from settings returns to the workout list and removes the settings fragment,
        // leaving one child in the container again.
        activity.onBackPressed();
        idle();
        assertTrue(content(activity) instanceof WorkoutListFragment);
        assertNull(activity.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT"));
        assertEquals(1, container.getChildCount());

        drawer(activity, R.id.nav_setting);
        // Going to another page from settings also removes settings, so the two pages never share
        // the container.
        drawer(activity, R.id.nav_history);
        assertTrue(content(activity) instanceof HistoryFragment);
        assertNull(activity.getFragmentManager().findFragmentByTag("SETTING_FRAGMENT"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aTwoLetterLanguageIsTheHomesLanguage() {
        Locale device = Locale.getDefault();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ST_LANGUAGE", "fr").commit();
        try {
            MainActivity activity = startFromLauncher().get();
            assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            // Restores the process default locale, whatever the start did to it, so later tests
            // run in the device's language.
            LocaleList.setDefault(new LocaleList(device));
        }
    }

    @Test
    public void restartProgressClearsThePlanProgressAfterConfirming() {
        MainActivity activity = startFromLauncher().get();
        // Progress on two plans, 1 and 5, so the reset has to clear more than one.
        activity.settings.setPlanProgress(1, 3);
        activity.settings.setPlanProgress(5, 1);

        drawer(activity, R.id.nav_restart_progress);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog alone changes nothing; progress stays at 3 until the positive button
        // is pressed.
        assertEquals(3, activity.settings.getPlanProgress(1));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, activity.settings.getPlanProgress(1));
        assertEquals(0, activity.settings.getPlanProgress(5));
        // The list is refreshed too: the seven-day plan shows 0 of 7 again.
        assertEquals("0 / 7 days", ((TextView) row(activity, "Full Body 7 Days")
                .findViewById(R.id.txt_plan_progress)).getText().toString());
    }

    @Test
    public void removeAdsLeavesTheUserUnpaid() {
        MainActivity activity = startFromLauncher().get();
        drawer(activity, R.id.nav_remove_ads);
        // Billing is never ready under Robolectric, so the purchase cannot start and the user
        // keeps ads and stays non-premium.
        assertFalse(activity.billingService.isReady());
        assertTrue(activity.settings.isAdsEnabled());
        assertFalse(activity.settings.isPremium());
    }

    @Test
    public void backGoesToTheListThenTheRatePromptThenClosesTheDrawerThenLeaves() {
        // One counted launch before start, so the rate prompt is due on the second back press.
        AppPreferences.get(RuntimeEnvironment.getApplication()).countLaunch();
        MainActivity activity = startFromLauncher().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer(activity, R.id.nav_history);

        activity.onBackPressed();
        idle();
        assertTrue(content(activity) instanceof WorkoutListFragment);

        activity.onBackPressed();
        idle();
        // Showing the prompt clears the flag, so it is not offered again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Rate"));
        assertFalse(activity.settings.shouldShowRate());

        // With the drawer open, back does not leave the activity.
        drawer.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        drawer.closeDrawer(Gravity.START, false);
        // Only with the drawer closed and the list showing does back finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
