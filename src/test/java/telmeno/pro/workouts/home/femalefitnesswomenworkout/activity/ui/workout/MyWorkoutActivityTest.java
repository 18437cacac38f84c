/*
 * Checks the list of custom plans, built from plans saved with CustomMyWorkoutActivityTest's store
 * helper. Each row has a name, the days left and a progress bar, and a tap on a row or its buttons
 * starts another screen. A plan with several days opens WeekActivity, while a single day opens
 * PreviewActivity, or RestTimeActivity when it has no exercises, both at day 0. The menu and a
 * row's edit button open the editor, the second with the plan's CUSTOM_ID. Deleting needs a
 * confirming dialog and also removes the plan's days file, and the list is read again when the
 * screen returns to the front.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivityTest.row;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivityTest.store;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivityTest.tap;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.RestTimeActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;

@RunWith(RobolectricTestRunner.class)
public class MyWorkoutActivityTest {

    /**
     * Takes the next intent the activity started off Robolectric's queue, so each call sees a
     * later start.
     */
    private static String startedScreen(MyWorkoutActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsEachPlanWithItsProgressAndOpensItsScreen() {
        // Legs has two days, Rest one empty day and Quick one day with an exercise, covering the
        // three screens a tap can open.
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":1,\"time\":12}]},{\"name\":\"Day 2\",\"exercises\":[]}]");
        store(1002, "Rest", "[{\"name\":\"Day 1\",\"exercises\":[]}]");
        store(1003, "Quick", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":0,\"time\":30}]}]");
        // One day of Legs' two is marked done.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPlanProgress(1001, 1);
        MyWorkoutActivity activity = Robolectric.buildActivity(MyWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_my_workout);

        View legs = row(list, 0);
        assertEquals("Legs", ((TextView) legs.findViewById(R.id.tv_name)).getText().toString());
        // Days left is total minus done, 2 - 1 = 1, and the bar shows max 2 and progress 1.
        assertEquals("Days left: 1", ((TextView) legs.findViewById(R.id.tv_progress)).getText().toString());
        ProgressBar progress = legs.findViewById(R.id.progress_workout);
        assertEquals(2, progress.getMax());
        assertEquals(1, progress.getProgress());

        // Several days open the week; one day opens that day, a rest screen when it has no exercises
        tap(legs);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeekActivity.class.getName(), intent.getComponent().getClassName());
        // The week screen is built from the same intent to check that it carries the plan's
        // progress.
        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, intent).setup().get();
        assertEquals("1 days left", ((TextView) week.findViewById(R.id.txt_plan_progress)).getText().toString());
        tap(row(list, 1));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestTimeActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing DAY_NUMBER fail instead of reading as day 0.
        assertEquals(0, intent.getIntExtra("DAY_NUMBER", -1));
        tap(row(list, 2));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("DAY_NUMBER", -1));

        // The menu starts a new plan, a row's edit button edits that plan
        shadowOf(activity).clickMenuItem(R.id.action_new_workout);
        assertEquals(CustomMyWorkoutActivity.class.getName(), startedScreen(activity));
        // Row 0 is Legs, so its edit button passes id 1001.
        tap(row(list, 0).findViewById(R.id.img_edit));
        assertEquals(1001, shadowOf(activity).getNextStartedActivity().getIntExtra("CUSTOM_ID", -1));
    }

    @Test
    public void deletesAPlanOnlyAfterConfirming() {
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[]}]");
        MyWorkoutActivity activity = Robolectric.buildActivity(MyWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_my_workout);
        // store wrote the days under the plan's file name in the app's files dir.
        File days = new File(activity.getFilesDir(), "custom_plan_1001");
        assertTrue(days.exists());

        tap(row(list, 0).findViewById(R.id.img_delete));
        // Cancelling leaves the plan in the list.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, list.getAdapter().getItemCount());

        tap(row(list, 0).findViewById(R.id.img_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.planRepository.loadCustomPlans().isEmpty());
        // Confirming removes the entry from the repository and the days file from disk.
        assertFalse(days.exists());
    }

    @Test
    public void aSavedPlanShowsWhenTheListComesBack() {
        ActivityController<MyWorkoutActivity> home = Robolectric.buildActivity(MyWorkoutActivity.class).setup();
        // The list is built and then sent to the background before the plan exists.
        home.pause().stop();
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[]},{\"name\":\"Day 2\",\"exercises\":[]}]");
        // Coming back to the front must reload the list, since the plan was stored while it was
        // stopped; with no progress saved, both days are left.
        home.restart().start().resume();
        assertEquals("Days left: 2", ((TextView) row(home.get().findViewById(R.id.rc_my_workout), 0).findViewById(R.id.tv_progress)).getText().toString());
    }
}
