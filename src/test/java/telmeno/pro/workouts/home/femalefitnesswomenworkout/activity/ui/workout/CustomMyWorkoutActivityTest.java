/*
 * Exercises the custom workout editor, along with helpers that other workout tests share. store
 * writes a plan straight into ContentLoader's custom plan list and its days file, tap clicks and
 * idles the main looper, and row lays out a RecyclerView at 480 by 1600 pixels to return the view
 * at an adapter position. One test builds a new two-day plan by feeding back
 * SelectExerciseActivity results and reordering exercises by dragging. The other opens a stored
 * plan by CUSTOM_ID, edits one exercise's time, deletes another and renames the plan. Both save
 * through the menu and read the plan back from the editor's repository.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.db.queries.ContentLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SelectExerciseActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

@RunWith(RobolectricTestRunner.class)
public class CustomMyWorkoutActivityTest {

    // Stores a custom plan as the editor saves it: its entry and its days file.
    static void store(int id, String name, String days) {
        // The plan list is read, extended and written back, so plans stored earlier in the same
        // test are kept.
        ContentLoader store = ContentLoader.create(RuntimeEnvironment.getApplication(), "");
        CategoryObject plan = new CategoryObject();
        plan.type = 3;
        plan.id = id;
        plan.name = name;
        // The days file is named from the id; MyWorkoutActivityTest looks for custom_plan_1001 in
        // the files dir.
        plan.plan = "custom_plan_" + id;
        // Counts the quoted name keys in the JSON: a two-day string splits into three pieces,
        // giving 2. Every name key counts, wherever it appears.
        plan.total = days.split("\"name\"").length - 1;
        ArrayList<CategoryObject> plans = store.loadCustomPlans();
        plans.add(plan);
        store.saveCustomPlans(plans);
        store.saveFileWithVersion(plan.plan, days);
    }

    // Taps a view and runs what the tap posts. ButterKnife's click listeners ignore further taps
    // until a runnable posted by the first one has run, in this test and the next.
    static void tap(View view) {
        // Asserting on performClick fails the test when the view has no click listener.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        // Runs pending adapter updates first so the layout sees the current items.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Only positions that fit in the 1600 pixel layout get a view holder; any other position
        // returns null and fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Picks exercises for the day whose add button sits in the given row.
    private static void addExercises(CustomMyWorkoutActivity editor, RecyclerView list, int row, Integer... ids) {
        // The add button opens the picker for a result, which is fed back below as if the user had
        // picked the ids.
        tap(row(list, row).findViewById(R.id.img_add));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectExerciseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // ADD_ACTIONS carries the chosen action ids in the order given, which is the order they
        // join the day.
        Intent result = new Intent().putIntegerArrayListExtra("ADD_ACTIONS", new ArrayList<>(Arrays.asList(ids)));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    // Drags a row by its handle down by the given distance and drops it.
    private static void drag(RecyclerView list, int row, int distance) {
        View item = row(list, row);
        View handle = item.findViewById(R.id.drag_handle);
        // The handle's centre in list coordinates is its item's offset plus its own offset in the
        // item.
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag starts once the touch has moved past the slop, still on the handle
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y + ViewConfiguration.get(list.getContext()).getScaledTouchSlop() + 1, 0));
        // Ten moves of a tenth of the distance each, 20 ms apart: for a distance of 200 the finger
        // passes y+20, y+40 and so on up to y+200, letting the list swap rows on the way.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 + step * 20, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
        }
        // Lifting at the full distance drops the row, and idling then runs the work the drop
        // posted.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects a day's action ids in list order, which is what the ordering assertions compare.
     */
    private static ArrayList<Integer> actionIds(PlanObject day) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (PlanObject.ActionObject action : day.mActionList) {
            ids.add(action.actionId);
        }
        return ids;
    }

    @Test
    public void savesANewPlanOfTwoDaysWithItsExercisesInTheirOrder() {
        // The list's menu starts the editor without extras
        CustomMyWorkoutActivity editor = Robolectric.buildActivity(CustomMyWorkoutActivity.class).setup().get();
        RecyclerView list = editor.findViewById(R.id.rc_custom_workout);

        ((EditText) editor.findViewById(R.id.edt_workout_name)).setText("Legs");
        shadowOf(editor).clickMenuItem(R.id.action_add_day);
        // The editor starts with one day and the menu adds a second, so row 0 is the first day's
        // add button. Picking 0 and 1 fills rows 1 and 2, which moves the second day's add button
        // to row 3.
        addExercises(editor, list, 0, 0, 1);
        addExercises(editor, list, 3, 2);
        // Row 2 holds the second exercise picked for the first day.
        assertEquals("Squats", ((TextView) row(list, 2).findViewById(R.id.tv_name)).getText().toString());
        // Dragging row 1 down by one row height moves exercise 0 below exercise 1, so the first
        // day saves as [1, 0].
        drag(list, 1, row(list, 1).getHeight());
        shadowOf(editor).clickMenuItem(R.id.action_save_workout);
        // Saving closes the editor.
        assertTrue(editor.isFinishing());

        CategoryObject plan = editor.planData.repository.loadCustomPlans().get(0);
        assertEquals("Legs", plan.name);
        assertEquals(2, plan.total);
        ArrayList days = editor.planData.repository.getPlans(plan.plan);
        assertEquals(Arrays.asList(1, 0), actionIds((PlanObject) days.get(0)));
        assertEquals(Arrays.asList(2), actionIds((PlanObject) days.get(1)));
    }

    @Test
    public void editChangesTheSavedPlan() {
        // One day with action 1 for 12 and action 2 for 10.
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":1,\"time\":12},{\"actionId\":2,\"time\":10}]}]");
        // The list's edit button starts the editor with CUSTOM_ID
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomMyWorkoutActivity.class).putExtra("CUSTOM_ID", 1001);
        CustomMyWorkoutActivity editor = Robolectric.buildActivity(CustomMyWorkoutActivity.class, intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.rc_custom_workout);
        assertEquals("Legs", ((EditText) editor.findViewById(R.id.edt_workout_name)).getText().toString());

        // A tap on an exercise opens the editor dialog; saving it there replaces the action
        tap(row(list, 1).findViewById(R.id.row_container));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One press of plus raises its time from 12 to 13.
        tap(dialog.findViewById(R.id.btn_plus));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the edit, row 2 is still the second exercise, and that one is deleted.
        tap(row(list, 2).findViewById(R.id.img_delete));
        ((EditText) editor.findViewById(R.id.edt_workout_name)).setText("Legs 2");
        shadowOf(editor).clickMenuItem(R.id.action_save_workout);

        CategoryObject plan = editor.planData.repository.loadCustomPlans().get(0);
        assertEquals("Legs 2", plan.name);
        PlanObject day = (PlanObject) editor.planData.repository.getPlans(plan.plan).get(0);
        assertEquals(1, day.mActionList.size());
        // The kept exercise carries the edited time: 12 plus one step gives 13.
        assertEquals(13, day.mActionList.get(0).time);
    }
}
