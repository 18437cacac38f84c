/*
 * Finds the four views used by the workout activity by id under a given root view and assigns them
 * to its fields, casting each to the field's type. Each lookup is required, so a missing view or a
 * wrong type makes construction fail with a message naming the field.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.ProgressLineView;

public class WorkoutActivity_ViewBinding implements Unbinder
{
    /**
     * The progress bar goes through the one-step typed lookup and the other three through a lookup
     * followed by a cast; both forms check presence and type.
     */
    public WorkoutActivity_ViewBinding(final WorkoutActivity target, final View source) {
        target.mProgressLineView = Utils.findRequiredViewAsType(source, R.id.workout_progress, "field 'mProgressLineView'", ProgressLineView.class);
        target.mWorkoutImg = Utils.castView(Utils.findRequiredView(source, R.id.img_workout, "field 'mWorkoutImg'"), R.id.img_workout, "field 'mWorkoutImg'", ImageView.class);
        target.mProgress = Utils.castView(Utils.findRequiredView(source, R.id.txt_progress, "field 'mProgress'"), R.id.txt_progress, "field 'mProgress'", TextView.class);
        target.mWorkoutTime = Utils.castView(Utils.findRequiredView(source, R.id.txt_workout_time, "field 'mWorkoutTime'"), R.id.txt_workout_time, "field 'mWorkoutTime'", TextView.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
