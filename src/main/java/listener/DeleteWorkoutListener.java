/*
 * Deletes one custom workout by id when the confirmation's OK is pressed. It loads the saved
 * custom plans, removes the first entry whose id matches and deletes the private file named by
 * that entry's plan field, writes the shortened list back and asks the activity to reload its
 * workouts. The list is saved and the screen reloaded even when no entry matched.
 */
package listener;

import android.content.DialogInterface;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.MyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

import java.util.ArrayList;

/**
 * OK on the delete confirmation: removes the custom workout's entry and its days file, then shows
 * the list again.
 */
public final class DeleteWorkoutListener implements DialogInterface.OnClickListener {
    public final MyWorkoutActivity activity;
    public final int id;

    public DeleteWorkoutListener(MyWorkoutActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentLoader repository = this.activity.planRepository;
        ArrayList<CategoryObject> plans = repository.loadCustomPlans();
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).id == this.id) {
                // remove(i) returns the removed entry, so its plan field names the file to delete;
                // break stops before the shifted indices are visited.
                this.activity.deleteFile(plans.remove(i).plan);
                break;
            }
        }
        repository.saveCustomPlans(plans);
        this.activity.loadWorkouts();
    }
}
