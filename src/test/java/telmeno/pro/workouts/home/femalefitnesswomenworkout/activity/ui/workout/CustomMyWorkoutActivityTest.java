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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SelectExerciseActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

@RunWith(RobolectricTestRunner.class)
public class CustomMyWorkoutActivityTest {

    // Picks exercises for the day whose add button sits in the given row.
    private static void addExercises(CustomMyWorkoutActivity editor, RecyclerView list, int row, Integer... ids) {
        MyWorkoutActivityTest.tap(MyWorkoutActivityTest.row(list, row).findViewById(R.id.img_add));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectExerciseActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent result = new Intent().putIntegerArrayListExtra("ADD_ACTIONS", new ArrayList<>(Arrays.asList(ids)));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    // Drags a row by its handle down by the given distance and drops it.
    private static void drag(RecyclerView list, int row, int distance) {
        View item = MyWorkoutActivityTest.row(list, row);
        View handle = item.findViewById(R.id.drag_handle);
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag starts once the touch has moved past the slop, still on the handle
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y + ViewConfiguration.get(list.getContext()).getScaledTouchSlop() + 1, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 + step * 20, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<Integer> actionIds(PlanObject day) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (PlanObject.ActionObject action : day.mActionList) {
            ids.add(action.actionId);
        }
        return ids;
    }

    @Test
    public void createsAPlanThatTheListShowsAndOpens() {
        ActivityController<MyWorkoutActivity> home = Robolectric.buildActivity(MyWorkoutActivity.class).setup();
        shadowOf(home.get()).clickMenuItem(R.id.action_new_workout);
        CustomMyWorkoutActivity editor = Robolectric.buildActivity(CustomMyWorkoutActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        home.pause().stop();
        RecyclerView list = editor.findViewById(R.id.rc_custom_workout);

        ((EditText) editor.findViewById(R.id.edt_workout_name)).setText("Legs");
        shadowOf(editor).clickMenuItem(R.id.action_add_day);
        addExercises(editor, list, 0, 0, 1);
        addExercises(editor, list, 3, 2);
        assertEquals("Squats", ((TextView) MyWorkoutActivityTest.row(list, 2).findViewById(R.id.tv_name)).getText().toString());
        int rowHeight = MyWorkoutActivityTest.row(list, 1).getHeight();
        drag(list, 1, rowHeight);
        assertEquals(Arrays.asList(1, 0), actionIds((PlanObject) editor.planData.plans.get(0)));
        shadowOf(editor).clickMenuItem(R.id.action_save_workout);
        assertTrue(editor.isFinishing());

        home.restart().start().resume();
        RecyclerView plans = home.get().findViewById(R.id.rc_my_workout);
        View row = MyWorkoutActivityTest.row(plans, 0);
        assertEquals("Legs", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Days left: 2", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        MyWorkoutActivityTest.tap(row);
        Intent week = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(WeekActivity.class.getName(), week.getComponent().getClassName());
        CategoryObject plan = week.getParcelableExtra("PLAN");
        ArrayList days = home.get().planRepository.getPlans(plan.plan);
        assertEquals(Arrays.asList(1, 0), actionIds((PlanObject) days.get(0)));
        assertEquals(Arrays.asList(2), actionIds((PlanObject) days.get(1)));
    }

    @Test
    public void editChangesTheSavedPlan() {
        MyWorkoutActivityTest.store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":1,\"time\":12},{\"actionId\":2,\"time\":10}]}]");
        MyWorkoutActivity home = Robolectric.buildActivity(MyWorkoutActivity.class).setup().get();
        MyWorkoutActivityTest.tap(MyWorkoutActivityTest.row(home.findViewById(R.id.rc_my_workout), 0).findViewById(R.id.img_edit));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(1001, intent.getIntExtra("CUSTOM_ID", -1));
        CustomMyWorkoutActivity editor = Robolectric.buildActivity(CustomMyWorkoutActivity.class, intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.rc_custom_workout);
        assertEquals("Legs", ((EditText) editor.findViewById(R.id.edt_workout_name)).getText().toString());

        // A tap on an exercise opens the editor dialog; saving it there replaces the action
        MyWorkoutActivityTest.tap(MyWorkoutActivityTest.row(list, 1).findViewById(R.id.row_container));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        MyWorkoutActivityTest.tap(dialog.findViewById(R.id.btn_plus));
        MyWorkoutActivityTest.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        MyWorkoutActivityTest.tap(MyWorkoutActivityTest.row(list, 2).findViewById(R.id.img_delete));
        ((EditText) editor.findViewById(R.id.edt_workout_name)).setText("Legs 2");
        shadowOf(editor).clickMenuItem(R.id.action_save_workout);

        CategoryObject plan = editor.planData.repository.loadCustomPlans().get(0);
        assertEquals("Legs 2", plan.name);
        PlanObject day = (PlanObject) editor.planData.repository.getPlans(plan.plan).get(0);
        assertEquals(1, day.mActionList.size());
        assertEquals(13, day.mActionList.get(0).time);
    }
}
