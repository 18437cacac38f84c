/*
 * Dialog click listener that wipes stored plan progress and rebuilds the home's plan list. It
 * removes every preference key with the PLAN_PROGRESS_ prefix in one editor commit, reloads the
 * plans from the repository and puts a fresh WorkoutListFragment in the main content area.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.WorkoutListFragment;

/**
 * The restart dialog's OK: clears the progress of every plan (the PLAN_PROGRESS_ keys) and shows
 * the plan list again with the cleared progress.
 */
public final class RestartClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RestartClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppPreferences settings = activity.settings;
        SharedPreferences.Editor editor = settings.editor;
        // Removals go through the editor and take effect only at commit, so the key set being
        // iterated does not change during the loop.
        for (String key : settings.preferences.getAll().keySet()) {
            if (key.startsWith("PLAN_PROGRESS_")) {
                editor.remove(key);
            }
        }
        // commit writes on this thread and returns only when it is done, so the removals are
        // stored before the plans are reloaded.
        editor.commit();
        // The activity's plans are replaced, so the new fragment and later screens share the
        // reloaded list.
        activity.plans = activity.repository.loadPlans();
        MainActivity.isWorkoutListShown = true;
        FragmentTransaction ft = activity.getSupportPageManager().beginTransaction();
        ft.replace(R.id.content_main_layout, WorkoutListFragment.newInstance(
                (ArrayList<CategoryObject>) activity.plans));
        // FragmentTransaction.commit is asynchronous; the replacement runs on a later pass of the
        // main loop.
        ft.commit();
    }
}
