package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import D1.c_2;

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
        myWorkoutViewHolder.mWorkoutName = c_2.c(view, 2131363150, "field 'mWorkoutName'", TextView.class);
        myWorkoutViewHolder.mProgressCount = c_2.a(c_2.b(view, 2131363158, "field 'mProgressCount'"), 2131363158, "field 'mProgressCount'", TextView.class);
        myWorkoutViewHolder.mProgress = c_2.a(c_2.b(view, 2131362745, "field 'mProgress'"), 2131362745, "field 'mProgress'", ProgressBar.class);
        View findRequiredView = c_2.b(view, 2131362392, "method 'onClick'");
        this.customView = findRequiredView;
        findRequiredView.setOnClickListener(new MyWorkoutViewHolderClickListenerOne(myWorkoutViewHolder));
        View findRequiredView2 = c_2.b(view, 2131362388, "method 'onClick'");
        this.deleteView = findRequiredView2;
        findRequiredView2.setOnClickListener(new MyWorkoutViewHolderClickListenerTwo(myWorkoutViewHolder));
        View findRequiredView3 = c_2.b(view, 2131362135, "method 'onClick'");
        this.planView = findRequiredView3;
        findRequiredView3.setOnClickListener(new MyWorkoutViewHolderClickListenerThree(myWorkoutViewHolder));
    }

    // The holder lives as long as its row, so its views and listeners are kept.
    @Override
    public void unbind() {
    }
}
