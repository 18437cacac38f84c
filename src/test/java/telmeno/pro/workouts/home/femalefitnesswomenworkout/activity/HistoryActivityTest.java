/*
 * Checks the history screen against the workouts SavedHistory stores: the list rows, the month's
 * totals and the marked calendar days, first for the shown month and then after paging one month
 * back. It also checks that durations stay whole minutes and seconds when the default zone is half
 * an hour off. Each test saves the history before building the activity. It then waits for the
 * list to fill before asserting, because the rows appear after setup returns.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.dayView;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.isMarked;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.texts;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TimeZone;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Runs before and after every test so that no saved workouts carry from one test into the
     * next.
     */
    @Before
    @After
    public void clear() throws Exception {
        SavedHistory.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsEachMonthsWorkoutsAndTotalsAndMarksTheirDays() throws Exception {
        SavedHistory.save(RuntimeEnvironment.getApplication());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        View calendar = activity.findViewById(R.id.calendarView);
        View list = activity.findViewById(R.id.rc_history);
        // The rows come in after setup, so the assertions wait until all three of this month's
        // rows show.
        SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 3);

        assertEquals(Arrays.asList("150 kcal", "200 kcal", "100 kcal"), texts(list, R.id.txt_calories));
        assertEquals("45:00", ((TextView) activity.findViewById(R.id.txt_duration)).getText().toString());
        // The header sums the month's rows: 150 + 200 + 100 = 450 kcal.
        assertEquals("450 kcal", ((TextView) activity.findViewById(R.id.txt_calories)).getText().toString());
        assertTrue(isMarked(dayView(calendar, 0, 5)));
        assertTrue(isMarked(dayView(calendar, 0, 12)));
        assertFalse(isMarked(dayView(calendar, 0, 6)));

        // After paging back, only last month's single 50 kcal, 5-minute workout is listed, and its
        // day is looked up with -1 in place of 0.
        SavedHistory.showMonthBefore(calendar);
        SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 1);
        assertEquals(Arrays.asList("50 kcal"), texts(list, R.id.txt_calories));
        assertEquals("05:00", ((TextView) activity.findViewById(R.id.txt_duration)).getText().toString());
        assertTrue(isMarked(dayView(calendar, -1, 20)));
    }

    @Test
    public void showsDurationsAsMinutesAndSecondsInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With a +5:30 zone, a duration read as a clock time would gain half an hour, for example
        // 15 minutes showing as 45:00, so each row must still read 15:00, 20:00 and 10:00.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            SavedHistory.save(RuntimeEnvironment.getApplication());
            HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            View list = activity.findViewById(R.id.rc_history);
            SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 3);

            assertEquals(Arrays.asList("15:00", "20:00", "10:00"), texts(list, R.id.txt_duration));
            assertEquals("45:00", ((TextView) activity.findViewById(R.id.txt_duration)).getText().toString());
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
