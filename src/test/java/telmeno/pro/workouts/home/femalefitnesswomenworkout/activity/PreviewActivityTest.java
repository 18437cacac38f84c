/*
 * Drives the day preview screen: editing a plan day by dragging, changing a time, deleting and
 * adding from the exercise picker, then saving so that a reopened preview shows the edit, and
 * finally resetting it. It also covers the lock dialog, the start button and the detail screen.
 * Helpers build the PLAN and DAY_NUMBER intent and run the main looper after each step so posted
 * view work lands before asserting. They read rows only after scrolling them into view. The Save
 * menu item toggles edit mode, so editing tests press it once before touching rows and again to
 * leave and save.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.db.queries.AppPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium.PremiumActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.ExerciseDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * Looks a plan up by its shown name among the repository's categories; an unknown name fails
     * the test with that name as its message.
     */
    private static CategoryObject plan(String name) {
        FitnessApplication app = (FitnessApplication) RuntimeEnvironment.getApplication();
        for (CategoryObject plan : app.planRepository.loadCategories().values()) {
            if (name.equals(plan.name)) {
                return plan;
            }
        }
        throw new AssertionError(name);
    }

    private static Intent intent(CategoryObject plan, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        intent.putExtra("PLAN", plan);
        intent.putExtra("DAY_NUMBER", day);
        return intent;
    }

    private static PreviewActivity open(Intent intent) {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so that posted view work has happened before
        // the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction is false when the menu has no such item or nothing handles it,
        // so the assertion also proves the item is there.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static View row(PreviewActivity activity, int position, int id) {
        // A row has a view holder only once it is laid out in view; scrolling and idling first
        // keeps findViewHolderForAdapterPosition from returning null for rows off screen.
        activity.mDemoRc.scrollToPosition(position);
        idle();
        return activity.mDemoRc.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The names shown for the rows of the day in view, in order. */
    private static ArrayList<String> names(PreviewActivity activity) {
        ArrayList<String> names = new ArrayList<>();
        // Goes through row() for each position, so the list scrolls row by row and every name
        // comes from a bound view.
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            names.add(((TextView) row(activity, i, R.id.exercise_name)).getText().toString());
        }
        return names;
    }

    private static String exercise(int actionId) {
        // Maps an action id to its exercise name; the picked and shown rows are compared through
        // it.
        return ((ExerciseObject) ((FitnessApplication) RuntimeEnvironment.getApplication())
                .planRepository.loadExercises().get(actionId)).name;
    }

    /** Touches a row's drag handle, then moves the finger over the list down past the target row. */
    private static void drag(PreviewActivity activity, int from, int to) {
        View handle = row(activity, from, R.id.drag_handle);
        long now = SystemClock.uptimeMillis();
        // The handle gets its own down event at its local point (5, 5). The list then gets a down
        // in its own coordinates, so both views see the touch start.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        RecyclerView list = activity.mDemoRc;
        View fromView = list.findViewHolderForAdapterPosition(from).itemView;
        View toView = list.findViewHolderForAdapterPosition(to).itemView;
        float x = fromView.getLeft() + 10;
        float startY = fromView.getTop() + 5;
        // Ending 5 px below the target's bottom carries the finger past the target row; with a row
        // top of 0 and a target bottom of 200, the path runs from y 5 to y 205.
        float endY = toView.getBottom() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, startY, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, each go a tenth of the way, so with the numbers above step 5
            // sits at y 105. Idling after each move lets the list react before the next one.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, startY + (endY - startY) * step / 10, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, endY, 0));
        idle();
    }

    @Test
    public void editedDayIsSavedAndShownWhenReopened() {
        Intent intent = intent(plan("Abs Beginner"), 0);
        PreviewActivity activity = open(intent);
        // The asset's day: Jumping Jacks 30, then actions 3, 4 and 8.
        ArrayList<String> before = names(activity);
        // Abs Beginner day 0 has four rows, and the total shows that count.
        assertEquals(4, before.size());
        assertEquals("4", activity.mTotal.getText().toString());

        menu(activity, R.id.action_save);
        // The first press of Save enters edit mode; the second press, further down, leaves it and
        // saves.
        assertTrue(activity.editMode);

        // Drag the first row below the second.
        drag(activity, 0, 1);
        assertEquals(before.get(1), names(activity).get(0));
        assertEquals(before.get(0), names(activity).get(1));

        // Edit the second row's time: the dialog opens on it, + twice, then save.
        row(activity, 1, R.id.action_button).performClick();
        idle();
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ACTION_EDITOR");
        AlertDialog dialog = (AlertDialog) editor.getDialog();
        // Read before the dialog changes it, so the check below is relative: two presses of plus
        // add 2 to this row's time.
        int time = activity.session.getAction(1).time;
        dialog.findViewById(R.id.btn_plus).performClick();
        dialog.findViewById(R.id.btn_plus).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // session holds the day being edited, so the change is checked on the model itself.
        assertEquals(time + 2, activity.session.getAction(1).time);

        // Delete the last row.
        row(activity, 3, R.id.action_delete).performClick();
        idle();
        // Four rows less the deleted fourth leaves three.
        assertEquals(3, activity.adapter.getItemCount());

        // Add two exercises through the picker.
        menu(activity, R.id.action_add);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectExerciseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker must be started for a result and must carry PARENT 0.
        assertEquals(0, pick.intent.getIntExtra("PARENT", -1));
        SelectExerciseActivity picker = Robolectric.buildActivity(SelectExerciseActivity.class, pick.intent).setup().get();
        idle();
        RecyclerView exercises = picker.findViewById(R.id.rc_exercise);
        // Picks positions 5 and then 2; the assertions below expect them appended in that order,
        // as exercises 5 and 2.
        for (int position : new int[]{5, 2}) {
            exercises.scrollToPosition(position);
            idle();
            exercises.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        picker.findViewById(R.id.btn_add).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the preview by hand, as an OK result carrying the
        // picker's result intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // Three kept rows plus two picked ones give five.
        assertEquals(5, activity.adapter.getItemCount());

        // Leaving edit mode saves; the summary follows.
        menu(activity, R.id.action_save);
        assertFalse(activity.editMode);
        assertEquals("5", activity.mTotal.getText().toString());
        ArrayList<String> edited = names(activity);
        assertEquals(exercise(5), edited.get(3));
        assertEquals(exercise(2), edited.get(4));

        // The same intent as the first open, so this preview must read back the saved day, both
        // its names and the edited time.
        PreviewActivity reopened = open(intent);
        assertEquals(edited, names(reopened));
        assertEquals(time + 2, reopened.session.getAction(1).time);

        // Reset brings back the asset's day.
        menu(reopened, R.id.action_save);
        // Reset is reached from edit mode, hence the Save press first; it must bring back the four
        // names read before any edit.
        menu(reopened, R.id.action_reset);
        assertEquals(before, names(reopened));
    }

    @Test
    public void withReorderUncheckedTheHandleMovesNothingUntilCheckedAgain() {
        PreviewActivity activity = open(intent(plan("Abs Beginner"), 0));
        ArrayList<String> before = names(activity);
        menu(activity, R.id.action_save);
        // The first click unchecks reorder, so the drag must leave the order as read; the second
        // click checks it again, and the same drag then swaps rows 0 and 1.
        activity.mCbX2.performClick();
        drag(activity, 0, 1);
        assertEquals(before, names(activity));

        activity.mCbX2.performClick();
        drag(activity, 0, 1);
        assertEquals(before.get(1), names(activity).get(0));
    }

    @Test
    public void weekScreenOpensTheNextDay() {
        CategoryObject plan = plan("Full Body 7 Days");
        // Progress 1 means one day done, so the week screen's start button opens the second day,
        // labelled Day 2.
        new AppPreferences(RuntimeEnvironment.getApplication()).setProgress(plan.id, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekActivity.class);
        intent.putExtra("PLAN", plan);
        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, intent).setup().get();
        week.findViewById(R.id.btn_goto).performClick();
        Intent day = shadowOf(week).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), day.getComponent().getClassName());

        PreviewActivity activity = open(day);
        assertEquals(activity.getString(R.string.txt_day) + " 2", activity.mPlanLevel.getText().toString());
        ArrayList<String> names = names(activity);
        assertEquals(4, names.size());
        // Rows show in the day's order: exercise 0 first, then exercise 5.
        assertEquals(exercise(0), names.get(0));
        assertEquals(exercise(5), names.get(1));
    }

    @Test
    public void lastExerciseCannotBeDeleted() {
        PreviewActivity activity = open(intent(plan("Morning Warm Up"), 0));
        menu(activity, R.id.action_save);
        // Morning Warm Up day 0 starts with three rows. Two deletes bring it to one, and a third
        // delete is refused with a toast.
        row(activity, 0, R.id.action_delete).performClick();
        idle();
        row(activity, 0, R.id.action_delete).performClick();
        idle();
        assertEquals(1, activity.adapter.getItemCount());
        row(activity, 0, R.id.action_delete).performClick();
        idle();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.action_action_delete_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAndDetailOpenTheirScreens() {
        PreviewActivity activity = open(intent(plan("Morning Warm Up"), 0));
        activity.findViewById(R.id.btn_goto).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), play.getComponent().getClassName());
        // The started workout gets the whole day as PLAN_OBJECT, all three rows of Morning Warm
        // Up.
        PlanObject day = play.getParcelableExtra("PLAN_OBJECT");
        assertEquals(3, day.mActionList.size());

        row(activity, 1, R.id.action_detale).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExerciseDetailActivity screen = Robolectric.buildActivity(ExerciseDetailActivity.class, detail).setup().get();
        idle();
        // Row 1's detail screen titles itself with exercise 1's name and pages through two views.
        assertEquals(exercise(1), screen.getTitle().toString());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void lockedPlanStaysLockedWithoutPaymentOrAd() {
        PreviewActivity activity = open(intent(plan("Abs Advanced"), 0));
        DialogFragment lock = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UnlockTraining");
        // Abs Advanced is locked, so the unlock dialog is already added once open() returns.
        assertNotNull(lock);

        // No ad loaded, so watching one unlocks nothing.
        lock.getDialog().findViewById(R.id.btn_watch_ad).performClick();
        idle();
        assertTrue(lock.isAdded());

        // The premium screen returns without a purchase.
        lock.getDialog().findViewById(R.id.btn_premium).performClick();
        ShadowActivity.IntentForResult premium = shadowOf(activity).getNextStartedActivityForResult();
        // The premium screen is started for a result with request code 1112, and that request is
        // the one fed back below.
        assertEquals(1112, premium.requestCode);
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class, premium.intent).setup().get();
        idle();
        screen.onBackPressed();
        Intent result = shadowOf(screen).getResultIntent();
        // With a default of true, this check fails unless the extra is present and false.
        assertFalse(result.getBooleanExtra("PREMIUM_MEMBER", true));
        shadowOf(activity).receiveResult(premium.intent, shadowOf(screen).getResultCode(), result);
        idle();
        assertTrue(lock.isAdded());
        // Without a purchase, the lock stays up and the preview keeps running.
        assertFalse(activity.isFinishing());

        // Closing the lock closes the preview.
        lock.getDialog().findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
