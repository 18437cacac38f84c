package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

// Binding class found by ButterKnife through the holder's class name
public class MyWorkoutAdapter$MyWorkoutViewHolder_ViewBinding implements Unbinder {

    /**
     * Clickable views kept by the binding; the holder's onClick tells them apart by id.
     */
    public final View customView;

    public final View deleteView;

    public final View planView;

    public MyWorkoutAdapter$MyWorkoutViewHolder_ViewBinding(MyWorkoutAdapter.MyWorkoutViewHolder myWorkoutViewHolder, View view) {
        myWorkoutViewHolder.mWorkoutName = Utils.findRequiredViewAsType(view, 2131363150, "field 'mWorkoutName'", TextView.class);
        myWorkoutViewHolder.mProgressCount = Utils.castView(Utils.findRequiredView(view, 2131363158, "field 'mProgressCount'"), 2131363158, "field 'mProgressCount'", TextView.class);
        myWorkoutViewHolder.mProgress = Utils.castView(Utils.findRequiredView(view, 2131362745, "field 'mProgress'"), 2131362745, "field 'mProgress'", ProgressBar.class);
        View customView = Utils.findRequiredView(view, 2131362392, "method 'onClick'");
        this.customView = customView;
        customView.setOnClickListener(new MyWorkoutViewHolderEditClickListener(myWorkoutViewHolder));
        View deleteView = Utils.findRequiredView(view, 2131362388, "method 'onClick'");
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new MyWorkoutViewHolderDeleteClickListener(myWorkoutViewHolder));
        View planView = Utils.findRequiredView(view, 2131362135, "method 'onClick'");
        this.planView = planView;
        planView.setOnClickListener(new MyWorkoutViewHolderOpenClickListener(myWorkoutViewHolder));
    }

    // The holder lives as long as its row, so its views and listeners are kept.
    @Override
    public void unbind() {
    }
}
