/*
 * Drives the workout player through whole days under Robolectric by moving the paused main
 * looper's clock, so the rest, count-in and exercise timers fire. It then checks the fragment
 * shown, the activities started, the saved plan progress and the history rows. setUp empties the
 * history tables and fixes a 10 s rest with auto-next on before any activity starts, and
 * startShortDay and playToSquats build on that timing. history() lets queued database writes land
 * before reading them.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.db.queries.HistoryDao;
import app.db.queries.HistoryRepository;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ReportActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReadyFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.RestFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {
    private WorkoutActivity activity;

    @Before
    public void setUp() throws Exception {
        // The deletes run on the shared write executor and get() blocks until they finish, so each
        // test starts with empty history tables.
        HistoryDao dao = new HistoryRepository(RuntimeEnvironment.getApplication()).dao;
        HistoryDatabase.databaseWriteExecutor.submit(() -> {
            dao.deleteItems();
            dao.deleteDates();
        }).get();
        // The placeholder rings play as 100 ms clips; the looping music is off.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // commit() writes these before any activity reads them. The sums in playToSquats and the
        // idle calls assume the 10 s rest, and with auto-next on the day advances without taps.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("REST_TIME", "10").putBoolean("IS_AUTO_NEXT", true).putBoolean("MUSIC_ON", false).commit();
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
    }

    /** Day 2 of plan 7: 5 s of jumping jacks (exercise 0, unit "s") and 2 squats (exercise 1). */
    private void startShortDay() {
        PlanObject day = new PlanObject();
        day.mActionList.add(new PlanObject.ActionObject(0, 5));
        day.mActionList.add(new PlanObject.ActionObject(1, 2));
        CategoryObject plan = new CategoryObject();
        plan.id = 7;
        plan.name = "Full body";
        plan.total = 3;
        start(new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("PLAN_OBJECT", day).putExtra("PLAN", plan).putExtra("DAY_NUMBER", 1));
    }

    private static void idle(int seconds) {
        // Runs every main-looper task that falls due within that many seconds of fake time, which
        // is how the player's countdowns advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Fragment shown() {
        // Returns whatever fragment sits in the container with that raw id; callers cast it to the
        // one they expect, so a wrong screen fails the test.
        return activity.getSupportFragmentManager().findFragmentById(2131362140);
    }

    /** Rest, count-in and the timed exercise, then the rest and count-in of the squats. */
    private ReadyFragment playToSquats(int seconds) {
        // For playToSquats(5) this idles 10 + 7 + 5 + 10 + 7 = 39 s; each 10 is the rest set in
        // setUp.
        idle(10 + 7 + seconds + 10 + 7);
        ReadyFragment ready = (ReadyFragment) shown();
        assertEquals("Squats", ready.exercise.name);
        return ready;
    }

    private Cursor history() throws Exception {
        // Waits on an empty task on the write executor, relying on it to run after the saves the
        // activity queued there, so the query sees them.
        HistoryDatabase.databaseWriteExecutor.submit(() -> { }).get();
        // Column 0 is the passed flag, 1 the item's dateId and 2 how many HistoryDate rows carry
        // that date, so 1 there means the date row was written too.
        return HistoryDatabase.getDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT passed, dateId, (SELECT COUNT(*) FROM HistoryDate WHERE date = dateId) FROM HistoryItem");
    }

    @Test
    public void aDayStartedFromThePreviewIsSavedAsPassedAndOpensTheResult() throws Exception {
        // Morning Warm Up (plan 5, one day): 30 s of jumping jacks, 10 squats, 20 s of cobra stretch.
        CategoryObject plan = ContentLoader.create(RuntimeEnvironment.getApplication(), null).loadCategories().get(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("PLAN", plan).putExtra("DAY_NUMBER", 0);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        long dayBefore = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        preview.findViewById(R.id.btn_goto).performClick();
        // Runs the intent the preview started, so the day gets the extras the preview really
        // sends.
        start(shadowOf(preview).getNextStartedActivity());
        ReadyFragment squats = playToSquats(30);
        // The demo clip counts the repetitions, one play each.
        for (int i = 0; i < 10; i++) {
            // Ten plays for the 10 squats; idle(1) runs what each counted repetition posts.
            shadowOf(squats.mVideoView).getOnCompletionListener().onCompletion(null);
            idle(1);
        }
        // The rest, the count-in and the 20 s cobra stretch end the day.
        idle(10 + 7 + 20);

        // The home, the report and the result start in that order (the last started comes first).
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.hasExtra("HISTORY"));
        assertTrue(activity.isFinishing());
        assertEquals(1, new AppPreferences(activity).getPlanProgress(5));
        try (Cursor cursor = history()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
            // the day the workout started: today, or yesterday if midnight passed meanwhile
            long dayAfter = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
            assertTrue(cursor.getLong(1) >= dayBefore && cursor.getLong(1) <= dayAfter);
            assertEquals(1, cursor.getInt(2));
        }
    }

    @Test
    public void quittingSavesANotPassedWorkoutAndKeepsTheProgress() throws Exception {
        startShortDay();
        // 12 s is past the 10 s rest, so the quit comes mid-workout.
        idle(12);
        activity.onBackPressed();
        // A raw view id in the exit dialog; clicking it gives the quit checked below.
        activity.exitDialog.findViewById(2131362058).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, new AppPreferences(activity).getPlanProgress(7));
        try (Cursor cursor = history()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The row is saved anyway, with passed 0 and its date row.
            assertEquals(0, cursor.getInt(0));
            assertEquals(1, cursor.getInt(2));
        }
    }

    @Test
    public void theExitDialogHoldsTheRestUntilResumed() {
        startShortDay();
        // 3 s into the 10 s rest, so a RestFragment shows with seconds left.
        idle(3);
        activity.onBackPressed();
        RestFragment rest = (RestFragment) shown();
        int left = rest.currentSecond;
        // A minute with the dialog open leaves the remaining seconds unchanged.
        idle(60);
        assertEquals(left, rest.currentSecond);
        // The other raw id in the dialog resumes the rest.
        activity.exitDialog.findViewById(2131362055).performClick();
        // The remaining seconds plus one, enough for the rest to end and the count-in to show.
        idle(left + 1);
        assertTrue(shown() instanceof ReadyFragment);
    }

    @Test
    public void previousGoesBackToTheEarlierExercisesRest() {
        startShortDay();
        playToSquats(5).getView().findViewById(R.id.ready_previous).performClick();
        // idle(0) runs the tasks already due without moving the clock.
        idle(0);
        RestFragment rest = (RestFragment) shown();
        assertEquals("Jumping Jacks", rest.exercise.name);
        assertEquals(0, activity.actionIndex);
        assertEquals("1/2", activity.mProgress.getText().toString());
    }
}
