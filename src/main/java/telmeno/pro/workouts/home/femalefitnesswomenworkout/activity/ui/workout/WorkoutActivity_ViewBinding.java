package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.ProgressLineView;

public class WorkoutActivity_ViewBinding implements Unbinder
{
    public WorkoutActivity_ViewBinding(final WorkoutActivity target, final View source) {
        target.mProgressLineView = Utils.findRequiredViewAsType(source, 2131363264, "field 'mProgressLineView'", ProgressLineView.class);
        target.mWorkoutImg = Utils.castView(Utils.findRequiredView(source, 2131362419, "field 'mWorkoutImg'"), 2131362419, "field 'mWorkoutImg'", ImageView.class);
        target.mProgress = Utils.castView(Utils.findRequiredView(source, 2131363164, "field 'mProgress'"), 2131363164, "field 'mProgress'", TextView.class);
        target.mWorkoutTime = Utils.castView(Utils.findRequiredView(source, 2131363214, "field 'mWorkoutTime'"), 2131363214, "field 'mWorkoutTime'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
