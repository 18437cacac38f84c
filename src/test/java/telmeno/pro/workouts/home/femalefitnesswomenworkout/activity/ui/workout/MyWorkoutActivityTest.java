package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.RestTimeActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

@RunWith(RobolectricTestRunner.class)
public class MyWorkoutActivityTest {

    // Stores a custom plan as the editor saves it: its entry and its days file.
    static void store(int id, String name, String days) {
        ContentLoader store = ContentLoader.create(RuntimeEnvironment.getApplication(), "");
        CategoryObject plan = new CategoryObject();
        plan.type = 3;
        plan.id = id;
        plan.name = name;
        plan.plan = "custom_plan_" + id;
        plan.total = days.split("\"name\"").length - 1;
        ArrayList<CategoryObject> plans = store.loadCustomPlans();
        plans.add(plan);
        store.saveCustomPlans(plans);
        store.saveFileWithVersion(plan.plan, days);
    }

    // Taps a view and runs what the tap posts. ButterKnife's click listeners ignore further taps
    // until a runnable posted by the first one has run, in this test and the next.
    static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsEachPlanWithItsProgressAndOpensItsScreen() {
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":1,\"time\":12}]},{\"name\":\"Day 2\",\"exercises\":[]}]");
        store(1002, "Rest", "[{\"name\":\"Day 1\",\"exercises\":[]}]");
        store(1003, "Quick", "[{\"name\":\"Day 1\",\"exercises\":[{\"actionId\":0,\"time\":30}]}]");
        new AppPreferences(RuntimeEnvironment.getApplication()).setPlanProgress(1001, 1);
        MyWorkoutActivity activity = Robolectric.buildActivity(MyWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_my_workout);

        View legs = row(list, 0);
        assertEquals("Legs", ((TextView) legs.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Days left: 1", ((TextView) legs.findViewById(R.id.tv_progress)).getText().toString());
        ProgressBar progress = legs.findViewById(R.id.progress_workout);
        assertEquals(2, progress.getMax());
        assertEquals(1, progress.getProgress());

        // Several days open the week; one day opens that day, a rest screen when it has no exercises
        tap(legs);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeekActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, ((CategoryObject) intent.getParcelableExtra("PLAN")).id);
        tap(row(list, 1));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestTimeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("DAY_NUMBER", -1));
        tap(row(list, 2));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("DAY_NUMBER", -1));
    }

    @Test
    public void deletesAPlanOnlyAfterConfirming() {
        store(1001, "Legs", "[{\"name\":\"Day 1\",\"exercises\":[]}]");
        MyWorkoutActivity activity = Robolectric.buildActivity(MyWorkoutActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_my_workout);
        File days = new File(activity.getFilesDir(), "custom_plan_1001");
        assertTrue(days.exists());

        tap(row(list, 0).findViewById(R.id.img_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, list.getAdapter().getItemCount());

        tap(row(list, 0).findViewById(R.id.img_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.planRepository.loadCustomPlans().isEmpty());
        assertFalse(days.exists());
    }
}
