/*
 * Checks the report screen: its totals over the saved workouts, the BMI card's chart and weight
 * lines in kilograms and pounds, and that a weight saved there changes the calories a day preview
 * shows. Tests clear the saved history before and after each run. They open the report with the
 * extra the workout player passes. They wait for values written in the background to show before
 * asserting.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.db.queries.AppPreferences;
import app.db.queries.UserDao;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivityTest;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * Clears the saved history on both sides of each test so that totals and chart points start
     * from nothing.
     */
    @Before
    @After
    public void clear() throws Exception {
        SavedHistory.clear(RuntimeEnvironment.getApplication());
    }

    /** The report as the workout player opens it. */
    private static ReportActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("request_ads", 1);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int points(Activity activity) {
        // Counts the entries of the chart's first data set, one point per day weighed.
        return ((LineChart) activity.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount();
    }

    private static void enterBmi(Activity activity, String weight, String height) {
        ((EditText) activity.findViewById(R.id.edt_weight)).setText(weight);
        ((EditText) activity.findViewById(R.id.edt_height)).setText(height);
        // Fills both fields and presses save; the stored values show later, which is why callers
        // wait on the shown text or the point count.
        activity.findViewById(R.id.btn_save_bmi).performClick();
    }

    @Test
    public void totalsCountTheSavedWorkouts() throws Exception {
        SavedHistory.save(RuntimeEnvironment.getApplication());
        ReportActivity activity = open();

        // Both months of the saved history together: 4 workouts, 45 + 5 = 50 minutes, and 150 +
        // 200 + 100 + 50 = 500 kcal.
        assertEquals("4", text(activity, R.id.txt_workout_n));
        assertEquals("00:50:00s", text(activity, R.id.txt_minute));
        assertEquals("500", text(activity, R.id.txt_calories));
    }

    @Test
    public void bmiEntriesAddChartPointsAndSetTheWeightsInTheChosenUnit() throws Exception {
        ReportActivity activity = open();
        enterBmi(activity, "60", "165");
        SavedHistory.await(() -> text(activity, R.id.txt_recent_weight).contains("60.0"));
        // the first weighing moves to the day before, so the second one is a new day's
        UserDao users = UserDatabase.getDatabase(activity).userDao();
        // Today counted in whole days since the epoch; the stored date is set one below it.
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        // Runs on the database's write executor and blocks on get() until the moved date is
        // written, so the second weighing cannot run ahead of it.
        HistoryDatabase.databaseWriteExecutor.submit(() -> {
            UserObject first = users.getAll().get(0);
            first.date = today - 1;
            users.insert(first);
        }).get();
        enterBmi(activity, "58", "165");
        SavedHistory.await(() -> points(activity) == 2);

        assertEquals(2, points(activity));
        // BMI from the latest entry: 58 / 1.65² = 58 / 2.7225 ≈ 21.30, shown as 21.3.
        assertEquals("21.3", text(activity, R.id.txt_bmi));
        assertEquals("Lowest weight: 58.0 Kg", text(activity, R.id.txt_lowest_weight));
        assertEquals("Highest weight: 60.0 Kg", text(activity, R.id.txt_highest_weight));
        assertEquals("Recent weight: 58.0 Kg", text(activity, R.id.txt_recent_weight));
        assertEquals("Good weight: 62.3 Kg", text(activity, R.id.txt_good_weight));

        new AppPreferences(activity).setUseKg(false);
        ReportActivity inPounds = open();
        // The same weights in pounds match kg × 2.2046 rounded to one decimal: 58 gives 127.87,
        // shown as 127.9, and 60 gives 132.28, shown as 132.3.
        assertEquals("Lowest weight: 127.9 Lbs", text(inPounds, R.id.txt_lowest_weight));
        assertEquals("Highest weight: 132.3 Lbs", text(inPounds, R.id.txt_highest_weight));
        assertEquals("Recent weight: 127.9 Lbs", text(inPounds, R.id.txt_recent_weight));
        assertEquals("Good weight: 137.4 Lbs", text(inPounds, R.id.txt_good_weight));
    }

    @Test
    public void aWeightSavedInTheBmiCardScalesThePreviewsCalories() throws Exception {
        // Reaches the report through the home drawer and builds it from the intent the home screen
        // started, so the weight is saved along the app's own path.
        MainActivity home = MainActivityTest.startFromLauncher().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_report, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        enterBmi(report, "78", "165");
        SavedHistory.await(() -> text(report, R.id.txt_recent_weight).contains("78.0"));

        // Morning Warm Up: 60 s of exercise at 500 kcal an hour, 8 kcal at 65 kg and 10 at 78 kg.
        Intent intent = new Intent(home, PreviewActivity.class).putExtra("DAY_NUMBER", 0)
                .putExtra("PLAN", ((FitnessApplication) home.getApplication()).planRepository.loadCategories().get(5));
        // 500 kcal an hour for 60 s is 500 / 60 ≈ 8.33 kcal, and 8.33 × 78 / 65 = 10.0, so a
        // reading of 10 shows that the saved weight was used.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("10", preview.mKcal.getText().toString());
    }
}
