/*
 * Checks the history screen against the workouts SavedHistory stores. The current month lists 150,
 * 100 and 200 kcal entries and marks days 5 and 12. A tap on day 5 narrows the list to its two
 * entries, and the month before holds one 50 kcal entry on day 20. Each test starts from a cleared
 * store that is then filled, opens the activity and waits until the three calorie rows appear
 * before asserting. The store is cleared again afterwards, and calendar days are reached by a
 * month offset from the shown month and a day number.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.dayView;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.isMarked;
import static telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory.texts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.SavedHistory;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Replaced in the zone test, which builds its own activity after changing the default time
     * zone.
     */
    private HistoryActivity activity;

    @Before
    public void open() throws Exception {
        // Clearing before saving keeps entries left by another test from adding to the expected
        // three.
        SavedHistory.clear(RuntimeEnvironment.getApplication());
        SavedHistory.save(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The list is filled after setup returns, so the test waits on the row count instead of
        // reading it at once.
        SavedHistory.await(() -> calories().size() == 3);
    }

    @After
    public void clear() throws Exception {
        SavedHistory.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the calorie text of every row in the history list, in list order.
     */
    private List<String> calories() {
        return texts(activity.findViewById(R.id.history_list), R.id.history_item_calories);
    }

    @Test
    public void marksAndListsTheMonthsWorkoutsAndFiltersThemByDayAndMonth() throws Exception {
        View calendar = activity.findViewById(R.id.history_calendar);
        // No day is chosen yet, so all three workouts of the current month are listed; day 6 has
        // none and stays unmarked.
        assertEquals(Arrays.asList("150 kcal", "100 kcal", "200 kcal"), calories());
        assertTrue(isMarked(dayView(calendar, 0, 5)));
        assertTrue(isMarked(dayView(calendar, 0, 12)));
        assertFalse(isMarked(dayView(calendar, 0, 6)));

        // Day 5 holds the 100 and 200 kcal workouts, so the 150 kcal one drops out of the list.
        dayView(calendar, 0, 5).performClick();
        SavedHistory.await(() -> calories().size() == 2);
        assertEquals(Arrays.asList("100 kcal", "200 kcal"), calories());

        // Going back a month lists that month's workouts: its single 50 kcal entry shows and its
        // day 20 is marked.
        SavedHistory.showMonthBefore(calendar);
        SavedHistory.await(() -> calories().size() == 1);
        assertEquals(Arrays.asList("50 kcal"), calories());
        assertTrue(isMarked(dayView(calendar, -1, 20)));
    }

    @Test
    public void marksAndListsTheDaysTheyWereSavedOnInZonesAwayFromUtc() throws Exception {
        // The default zone is process-wide, so it is kept here and restored in finally for the
        // other tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Behind UTC, a day's UTC midnight falls on the day before.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // Setup already saved under the old zone, so the store is cleared and saved again
            // under New York time before a new activity is built.
            SavedHistory.clear(RuntimeEnvironment.getApplication());
            SavedHistory.save(RuntimeEnvironment.getApplication());
            activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
            SavedHistory.await(() -> calories().size() == 3);
            TextView day = dayView(activity.findViewById(R.id.history_calendar), 0, 5);
            assertTrue(isMarked(day));

            // The zone changes between marking and tapping, and the tap must still list the same
            // two workouts of day 5.
            TimeZone.setDefault(SavedHistory.zoneOfAnotherDate());
            day.performClick();
            SavedHistory.await(() -> calories().size() == 2);
            assertEquals(Arrays.asList("100 kcal", "200 kcal"), calories());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deleteEmptiesTheListAndTheMarks() throws Exception {
        // Delete asks first, and the positive button of the dialog confirms it.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SavedHistory.await(() -> calories().isEmpty());

        assertEquals(Collections.emptyList(), calories());
        // With no workouts left the empty-state view shows and day 5 loses its mark.
        assertTrue(activity.findViewById(R.id.history_no_workout).isShown());
        assertFalse(isMarked(dayView(activity.findViewById(R.id.history_calendar), 0, 5)));
    }
}
