/*
 * Runs the history checks against HistoryFragment hosted alone in a plain FragmentActivity, so the
 * fragment has to mark, list and filter by itself. Each test saves SavedHistory's workouts and
 * adds the fragment with commitNow, so its views can be looked up at once. It then waits until the
 * list shows three calorie rows: 150, 100 and 200 kcal this month on days 5 and 12, and one of 50
 * kcal on day 20 of the month before. The store is cleared both before and after every test.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.dayView;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.isMarked;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.texts;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    /**
     * Bound to both hooks, so a test never sees workouts another test saved and leaves none
     * behind.
     */
    @Before
    @After
    public void clear() throws Exception {
        SavedHistory.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void marksAndListsTheMonthsWorkoutsAndFiltersThemByDayAndMonth() throws Exception {
        SavedHistory.save(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once; with a plain commit the calendar and list
        // lookups below could return null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
        View calendar = activity.findViewById(R.id.history_calendar);
        View list = activity.findViewById(R.id.history_list);
        // The rows arrive after the fragment is created, so the test waits for all three before
        // comparing.
        SavedHistory.await(() -> texts(list, R.id.history_item_calories).size() == 3);

        assertEquals(Arrays.asList("150 kcal", "100 kcal", "200 kcal"), texts(list, R.id.history_item_calories));
        assertTrue(isMarked(dayView(calendar, 0, 5)));
        assertTrue(isMarked(dayView(calendar, 0, 12)));
        assertFalse(isMarked(dayView(calendar, 0, 6)));

        // Only day 5's two workouts remain once it is tapped.
        dayView(calendar, 0, 5).performClick();
        SavedHistory.await(() -> texts(list, R.id.history_item_calories).size() == 2);
        assertEquals(Arrays.asList("100 kcal", "200 kcal"), texts(list, R.id.history_item_calories));

        // The previous month shows its own workouts: one entry, with day 20 marked.
        SavedHistory.showMonthBefore(calendar);
        SavedHistory.await(() -> texts(list, R.id.history_item_calories).size() == 1);
        assertEquals(Arrays.asList("50 kcal"), texts(list, R.id.history_item_calories));
        assertTrue(isMarked(dayView(calendar, -1, 20)));
    }

    @Test
    public void marksAndListsTheDaysTheyWereSavedOnInZonesAwayFromUtc() throws Exception {
        // Kept so finally can restore the process-wide default zone for later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Behind UTC, a day's UTC midnight falls on the day before.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // Saved after the zone change, so the workouts are stored while New York time is the
            // default.
            SavedHistory.save(RuntimeEnvironment.getApplication());
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HistoryFragment()).commitNow();
            View list = activity.findViewById(R.id.history_list);
            SavedHistory.await(() -> texts(list, R.id.history_item_calories).size() == 3);
            TextView day = dayView(activity.findViewById(R.id.history_calendar), 0, 5);
            assertTrue(isMarked(day));

            // Switching zones before the tap checks that the list still follows the tapped day 5,
            // giving its 100 and 200 kcal workouts.
            TimeZone.setDefault(SavedHistory.zoneOfAnotherDate());
            day.performClick();
            SavedHistory.await(() -> texts(list, R.id.history_item_calories).size() == 2);
            assertEquals(Arrays.asList("100 kcal", "200 kcal"), texts(list, R.id.history_item_calories));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
