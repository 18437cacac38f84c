/*
 * Tests the diet screen as the drawer opens it. The days listed depend on the STANDARD_DIET
 * preference, and each day's done mark comes from an "IS_DONE_DIET" + day preference. A mark is
 * set by confirming a day's detail screen and cleared by confirming the reset. The list's view
 * holders are read straight from the RecyclerView after setup has laid it out. A list that was
 * stopped must restart before its marks show changes made elsewhere.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.WeekAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DietActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // As the drawer starts it: with the key in "KEY".
    private ActivityController<DietActivity> startDiet() {
        // DietActivity is started with a "KEY" extra, as the drawer starts it.
        Intent intent = new Intent(app, DietActivity.class).putExtra("KEY", "key");
        ActivityController<DietActivity> controller = Robolectric.buildActivity(DietActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WeekAdapter.WeekViewHolder row(DietActivity activity, int position) {
        // Returns null for a position without a laid-out view; setup lays out all three rows here.
        return (WeekAdapter.WeekViewHolder) activity.mDietRc.findViewHolderForAdapterPosition(position);
    }

    private static boolean marked(DietActivity activity, int position) {
        return row(activity, position).mDayDone.getVisibility() == View.VISIBLE;
    }

    private static AlertDialog confirmLatestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheDaysOfTheStandardOrVeganDiet() {
        DietActivity activity = startDiet().get();
        // STANDARD_DIET is unset, so the standard diet shows with its three days.
        assertEquals(3, activity.mDietRc.getAdapter().getItemCount());
        assertEquals("Day 3", row(activity, 2).mDayName.getText().toString());
        assertTrue(!marked(activity, 0) && !marked(activity, 1) && !marked(activity, 2));

        // False switches to the vegan diet of two days, read when the next activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("STANDARD_DIET", false).commit();
        DietActivity vegan = startDiet().get();
        assertEquals(2, vegan.mDietRc.getAdapter().getItemCount());
        assertEquals("Peanut butter toast", vegan.diet.get(1).meals.get(0).recipes.get(0));
    }

    @Test
    public void markingDayTwoDoneFromItsDetailMarksItInTheList() {
        ActivityController<DietActivity> list = startDiet();
        // Tapping Day 2 starts its detail screen; the list then pauses and stops, as it would when
        // covered.
        row(list.get(), 1).itemView.performClick();
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop();

        MealDetailActivity detail = Robolectric.buildActivity(MealDetailActivity.class, opened).setup().get();
        LinearLayout meals = detail.findViewById(R.id.ln_meals);
        // Children alternate between a meal heading and its recipes, so child 2 is "Lunch" and
        // child 3 its recipes, one per line.
        assertEquals("Lunch", ((TextView) meals.getChildAt(2)).getText().toString());
        assertEquals("Turkey wrap\nTomato soup", ((TextView) meals.getChildAt(3)).getText().toString());

        detail.findViewById(R.id.btn_diet_done).performClick();
        AlertDialog dialog = confirmLatestDialog();
        assertEquals("Day 2 diet done?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming marks the day done and closes the detail screen.
        assertTrue(detail.isFinishing());

        // Restarting and resuming the list shows the new mark for Day 2 only.
        list.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!marked(list.get(), 0) && marked(list.get(), 1) && !marked(list.get(), 2));
    }

    @Test
    public void resetClearsEveryMarkAfterTheConfirmation() {
        // Preference days run from 1 to 3, while list positions run from 0 to 2.
        for (int day = 1; day <= 3; day++) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_DONE_DIET" + day, true).commit();
        }
        DietActivity activity = startDiet().get();
        assertTrue(marked(activity, 0) && marked(activity, 1) && marked(activity, 2));

        activity.findViewById(R.id.btn_reset_diet).performClick();
        confirmLatestDialog();
        // Confirming the reset clears all three marks in the list that is already showing, without
        // a restart.
        assertTrue(!marked(activity, 0) && !marked(activity, 1) && !marked(activity, 2));
    }
}
