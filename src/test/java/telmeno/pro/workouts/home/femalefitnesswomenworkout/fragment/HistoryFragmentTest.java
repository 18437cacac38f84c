/*
 * Checks the history page against a fixed set of saved workouts. After SavedHistory.save, opening
 * History from the drawer lists the current month's three workouts with their summed time and
 * calories and marks the days that had one. Tapping a day narrows the list to that day, and the
 * calendar can be followed back a month. The list fills asynchronously, so each check first waits
 * until the expected number of rows is there.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.dayView;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.isMarked;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.texts;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivityTest;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    /**
     * Runs both before and after each test, so no test sees saved rows left by another.
     */
    @Before
    @After
    public void clear() throws Exception {
        SavedHistory.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheMonthOrPickedDayWithTotalsAndMarksWorkoutDays() throws Exception {
        SavedHistory.save(RuntimeEnvironment.getApplication());
        MainActivity activity = MainActivityTest.startFromLauncher().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.content_main_layout).getView();
        View calendar = page.findViewById(R.id.calendarView);
        View list = page.findViewById(R.id.rc_history);
        TextView duration = page.findViewById(R.id.txt_duration);
        TextView calories = page.findViewById(R.id.txt_calories);
        SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 3);

        assertEquals(Arrays.asList("150 kcal", "200 kcal", "100 kcal"), texts(list, R.id.txt_calories));
        // The three workouts total 45 minutes, shown as hours, minutes and seconds with a trailing
        // s.
        assertEquals("00:45:00s", duration.getText().toString());
        // 150 + 200 + 100 = 450, padded to four places, as the "  50" further down also shows.
        assertEquals(" 450 kcal", calories.getText().toString());
        assertTrue(isMarked(dayView(calendar, 0, 5)));
        assertTrue(isMarked(dayView(calendar, 0, 12)));
        assertFalse(isMarked(dayView(calendar, 0, 6)));

        dayView(calendar, 0, 5).performClick();
        SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 2);
        assertEquals(Arrays.asList("200 kcal", "100 kcal"), texts(list, R.id.txt_calories));
        // Only the two workouts of the tapped day count: 200 + 100 kcal over 30 minutes.
        assertEquals("00:30:00s", duration.getText().toString());

        SavedHistory.showMonthBefore(calendar);
        SavedHistory.await(() -> texts(list, R.id.txt_calories).size() == 1);
        assertEquals("  50 kcal", calories.getText().toString());
        assertTrue(isMarked(dayView(calendar, -1, 20)));
    }
}
