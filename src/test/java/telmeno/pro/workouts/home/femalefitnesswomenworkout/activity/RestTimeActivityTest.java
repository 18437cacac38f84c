/*
 * Checks that finishing a rest day of the second catalogue plan closes the screen and moves the
 * saved progress to the day after. It also checks that finishing never lowers a progress that is
 * already further on.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

@RunWith(RobolectricTestRunner.class)
public class RestTimeActivityTest {

    // Finishes rest day dayNumber of the 7-day plan, started as the week screen starts it
    private RestTimeActivity finishRestDay(CategoryObject plan, int dayNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestTimeActivity.class);
        intent.putExtra("PLAN", plan);
        intent.putExtra("DAY_NUMBER", dayNumber);
        RestTimeActivity activity = Robolectric.buildActivity(RestTimeActivity.class, intent).setup().get();
        // Builds the activity through setup and presses finish at once, so callers can read the
        // progress right after.
        activity.findViewById(R.id.btn_finish).performClick();
        return activity;
    }

    @Test
    public void finishRecordsTheDayAndNeverMovesProgressBack() {
        CategoryObject plan = ContentLoader.create(RuntimeEnvironment.getApplication(), "").loadPlans().get(1);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setPlanProgress(plan.id, 3);

        assertTrue(finishRestDay(plan, 3).isFinishing());
        // With progress 3, finishing rest day 3 makes the progress 4.
        assertEquals(4, prefs.getPlanProgress(plan.id));

        prefs.setPlanProgress(plan.id, 6);
        finishRestDay(plan, 3);
        // Progress 6 is already past day 3, so finishing day 3 again leaves it at 6.
        assertEquals(6, prefs.getPlanProgress(plan.id));
    }
}
