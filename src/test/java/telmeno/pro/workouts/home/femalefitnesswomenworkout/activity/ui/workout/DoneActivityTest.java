/*
 * Starts the post-workout screen with a HistoryItem in the HISTORY extra and checks its name,
 * duration and calorie texts. It then taps the sync switch while no activity can handle the Health
 * Connect permission request. The app runs under a plain Application, and the switch must end
 * unchecked with no sync flag stored.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.queries.AppPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;

/**
 * Uses the framework Application, so the app's own application class does not run for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoneActivityTest {
    @Test
    public void showsTheWorkoutAndHealthConnectGrantsNoSync() {
        HistoryItem history = new HistoryItem();
        history.setName("Full body - Day 2");
        // 600 seconds shows as "Duration: 10 min".
        history.setDuration(600);
        history.setCalories(98);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneActivity.class).putExtra("HISTORY", history);
        DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
        assertEquals("Full body - Day 2", ((TextView) activity.findViewById(R.id.done_name)).getText().toString());
        assertEquals("Duration: 10 min", ((TextView) activity.findViewById(R.id.done_duration)).getText().toString());
        assertEquals("98 kcal", ((TextView) activity.findViewById(R.id.done_calories)).getText().toString());

        // Health Connect is not installed: its permission screen cannot be opened, so the switch
        // turns itself off and nothing is synced.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true), set just before, makes startActivity throw for intents no
        // installed activity handles instead of recording them.
        activity.mSWGoogleFit.performClick();
        // Idling runs work the click posted before the switch state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mSWGoogleFit.isChecked());
        assertFalse(new AppPreferences(activity).preferences.getBoolean("SYNC_GOOGLE_HEALTH", false));
    }
}
