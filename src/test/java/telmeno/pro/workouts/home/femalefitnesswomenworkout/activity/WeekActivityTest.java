/*
 * Exercises the week screen of the 7-day plan: which day its start button and day list open for a
 * given saved progress, and the days-left label. It also covers the reset dialog, both at full
 * progress and from the menu, the language preference, and a plan with no days. Each test sets
 * progress through AppPreferences before building the screen. The screen reads that progress at
 * start and again on coming back.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

@RunWith(RobolectricTestRunner.class)
public class WeekActivityTest {

    // The 7-day plan of the catalogue, as the plan list hands it on (day 4 and day 7 are rest days)
    private CategoryObject weekPlan() {
        // Matches on the plan's file name rather than on a list position.
        for (CategoryObject plan : ContentLoader.create(RuntimeEnvironment.getApplication(), "").loadPlans()) {
            if ("full_body.json".equals(plan.plan)) {
                return plan;
            }
        }
        throw new AssertionError("no full_body plan");
    }

    private ActivityController<WeekActivity> start(CategoryObject plan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekActivity.class);
        intent.putExtra("PLAN", plan);
        return Robolectric.buildActivity(WeekActivity.class, intent).setup();
    }

    // Taps btn_goto and lets its debounce expire
    private void tapGoto(WeekActivity activity) {
        activity.findViewById(R.id.btn_goto).performClick();
        // Idling runs what the click posted, including the end of its debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(WeekActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensTheFirstUnfinishedDay() {
        CategoryObject plan = weekPlan();
        new AppPreferences(RuntimeEnvironment.getApplication()).setPlanProgress(plan.id, 2);
        ActivityController<WeekActivity> controller = start(plan);
        WeekActivity activity = controller.get();

        // Seven days less two done leaves 5.
        assertEquals("5 days left", ((TextView) activity.findViewById(R.id.txt_plan_progress)).getText().toString());
        tapGoto(activity);
        Intent intent = nextStarted(activity);
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // DAY_NUMBER counts from zero: progress 2 opens index 2, the third day.
        assertEquals(2, intent.getIntExtra("DAY_NUMBER", -1));
        assertEquals(plan.id, ((CategoryObject) intent.getParcelableExtra("PLAN")).id);

        // Back from a finished day 3: the day list opens day 4, a rest day, whichever row is tapped
        new AppPreferences(activity).setPlanProgress(plan.id, 3);
        // Leaving and coming back makes the screen pick up the new progress of 3.
        controller.pause().stop().restart().start().resume();
        RecyclerView days = activity.findViewById(R.id.rc_week);
        // The list is not laid out on its own here; measuring and laying it out creates the row
        // views, so getChildAt(0) is not null.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        days.getChildAt(0).performClick();
        intent = nextStarted(activity);
        assertEquals(RestTimeActivity.class.getName(), intent.getComponent().getClassName());
        // Index 3 is day 4, a rest day, so the rest screen opens instead of the preview even
        // though row 0 was tapped.
        assertEquals(3, intent.getIntExtra("DAY_NUMBER", -1));
    }

    @Test
    public void aTwoLetterLanguageIsTheScreensLanguage() {
        Locale device = Locale.getDefault();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ST_LANGUAGE", "fr").commit();
        try {
            WeekActivity activity = start(weekPlan()).get();
            // A two-letter code is taken as the language of the screen's resources.
            assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            // Puts the device's locale list back so that French does not carry into other tests.
            LocaleList.setDefault(new LocaleList(device));
        }
    }

    @Test
    public void resetSetsTheProgressToZero() {
        CategoryObject plan = weekPlan();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setPlanProgress(plan.id, 7);
        WeekActivity activity = start(plan).get();

        // Every day done: the reset dialog is up at once
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the one shown during setup, and its positive button confirms the
        // reset.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getPlanProgress(plan.id));
        // With zero days done, all seven days are left.
        assertEquals("7 days left", ((TextView) activity.findViewById(R.id.txt_plan_progress)).getText().toString());

        // From the menu, with some days done
        prefs.setPlanProgress(plan.id, 4);
        // Progress 4 is set after start, and the menu's reset still brings it to zero, not only
        // from a full plan.
        shadowOf(activity).clickMenuItem(R.id.action_reset);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getPlanProgress(plan.id));
    }

    @Test
    public void anEmptyPlanShowsNoWorkout() {
        // A custom plan with no saved days
        CategoryObject plan = weekPlan();
        // Only the file name changes, so the plan keeps the 7-day plan's id and name.
        plan.plan = "custom_plan_9";
        WeekActivity activity = start(plan).get();

        tapGoto(activity);
        assertEquals("No Workout!", ShadowToast.getTextOfLatestToast());
        // The toast is the only result; no activity is started.
        assertEquals(null, nextStarted(activity));
    }
}
