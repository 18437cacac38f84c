/*
 * Runs the workout player through a two-step day on the main looper's clock. Each step is a 10 s
 * rest and a 7 s count-in followed by the exercise, which is timed for jumping jacks and counted
 * in reps for squats. Tests advance the clock by the sum of those phases to land on a given
 * screen. They then check the saved history, pausing when the screen is left, resuming with the
 * remaining time or reps, and the segmented progress bar. setUp fixes the preferences and the
 * intent so that every phase length is known.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.queries.AppPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.DoneActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.PauseFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReadyFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.RestFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {
    private ActivityController<WorkoutActivity> controller;
    private WorkoutActivity activity;

    @Before
    public void setUp() {
        // The placeholder clips play for 100 ms; the looping music is off.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // REST_TIME 10 gives the 10 s rests in the sums below; CURRENT_DAY and CURRENT_PLAN match
        // plan id 41 and the day the history names.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("REST_TIME", "10").putBoolean("MUSIC_ON", false)
                .putInt("CURRENT_DAY", 3).putInt("CURRENT_PLAN", 41).commit();
        // Day 3 of plan 41: 5 s of jumping jacks (exercise 0), then 12 squats (exercise 1).
        PlanObject day = new PlanObject();
        day.mActionList.add(new PlanObject.ActionObject(0, 5));
        day.mActionList.add(new PlanObject.ActionObject(1, 12));
        CategoryObject plan = new CategoryObject();
        plan.id = 41;
        plan.type = 1;
        plan.name = "Lower body";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("DAY", day).putExtra("PLAN", plan);
        controller = Robolectric.buildActivity(WorkoutActivity.class, intent).setup();
        activity = controller.get();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs everything due, so timers fire as if that
        // many seconds had passed; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_workout);
    }

    @Test
    public void aFinishedDayIsSavedInTheHistoryAndOpensTheResult() {
        // Rest, count-in and the timed exercise; rest and count-in of the squats, done by hand.
        idle(10 + 7 + 5 + 10 + 7);
        // 10 + 7 + 5 + 10 + 7 = 39 s puts the squats' exercise screen in front.
        ReadyFragment squats = (ReadyFragment) shown();
        assertEquals("Squats", squats.exercise.name);
        squats.getView().findViewById(R.id.ready_done).performClick();

        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getParcelableExtra("HISTORY") instanceof HistoryWorkoutObject);
        // Progress for plan 41 becomes 3, the CURRENT_DAY set in setUp.
        assertEquals(3, new AppPreferences(activity).getPlanProgress(41));
        List<HistoryEntry> saved = new ArrayList<>();
        for (HistoryEntry entry : WorkoutDatabase.getInstance(activity, "workout.db").getHistory()) {
            // The database is opened by file name and may hold other plans' entries, so only plan
            // 41's entries are counted.
            if (entry.getWorkoutObject().plan == 41) {
                saved.add(entry);
            }
        }
        assertEquals(1, saved.size());
        assertEquals("Lower body - DAY 3", saved.get(0).getWorkoutObject().namePlan);
    }

    @Test
    public void leavingShowsThePauseScreenAndResumeGoesOnWithTheSameStep() {
        // Into the timed exercise (step 1 of 2), then away from the screen and back.
        idle(10 + 7 + 2);
        // 10 + 7 + 2 = 19 s is 2 s into the jumping jacks' 5.
        assertTrue(shown() instanceof ReadyFragment);
        controller.pause().stop();
        // idle(0) runs what stopping posted, so the pause screen is in place before the check.
        idle(0);
        assertTrue(shown() instanceof PauseFragment);
        controller.start().resume();
        shown().getView().findViewById(R.id.pause_resume).performClick();
        idle(0);
        ReadyFragment ready = (ReadyFragment) shown();
        assertEquals("Jumping Jacks", ready.exercise.name);
        // The exercise runs on: the rest of the next step follows it.
        idle(7 + 5);
        // After the 7 s count-in, 5 s more ends the jumping jacks whatever was left of them, so
        // the squats' rest is showing.
        assertEquals("Squats", ((RestFragment) shown()).exercise.name);
    }

    /** Pauses the exercise screen, resumes it and waits out the count-in. */
    private ReadyFragment pauseAndResume() {
        // Pause and resume are tapped on the views the shown fragments hold, with idle(0) between
        // them so the pause screen is up before its button is looked up.
        shown().getView().findViewById(R.id.ready_pause).performClick();
        idle(0);
        shown().getView().findViewById(R.id.pause_resume).performClick();
        idle(7);
        return (ReadyFragment) shown();
    }

    @Test
    public void aPausedExerciseResumesWithWhatWasLeftOfIt() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("IS_AUTO_NEXT", true).commit();
        // Paused at the count-in's 1: the jumping jacks resume with all their 5 s.
        idle(10 + 2);
        // 12 s is the 10 s rest plus 2 s of the count-in, before the 5 s timer has started.
        assertEquals("00:05", pauseAndResume().mWorkoutCountDown.getText().toString());
        // Paused at squat 3 of 12, after two plays of the demo clip.
        idle(5 + 10 + 7);
        // 5 + 10 + 7 = 22 s reaches the squats. The completion listener is then called directly
        // twice, with idle(1) after each call so the count updates before the next one.
        for (int i = 0; i < 2; i++) {
            shadowOf(((ReadyFragment) shown()).mVideoView).getOnCompletionListener().onCompletion(null);
            idle(1);
        }
        assertEquals("3/12", pauseAndResume().mWorkoutCountDown.getText().toString());
    }

    @Test
    public void theProgressBarShowsTheDoneStepsInSegments() {
        // Into the squats' rest: the jumping jacks' segment is filled, the squats' one is the current.
        idle(10 + 7 + 5 + 1);
        // 10 + 7 + 5 + 1 = 23 s.
        View bar = activity.findViewById(R.id.workout_progress);
        // An ARGB_8888 bitmap keeps full colour values, so getPixel can be compared exactly with
        // the colour constants.
        Bitmap picture = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(picture));
        // With two steps, each segment is half the bar, so x = width / 4 is the middle of the
        // first segment and width * 3 / 4 the middle of the second.
        assertEquals(0xFFE91E63, picture.getPixel(bar.getWidth() / 4, 0));
        assertEquals(0xFFBDBDBD, picture.getPixel(bar.getWidth() * 3 / 4, 0));
    }
}
