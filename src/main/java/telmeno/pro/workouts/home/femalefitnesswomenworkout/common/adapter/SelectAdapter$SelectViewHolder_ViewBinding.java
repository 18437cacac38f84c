package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import D1.c_2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

// Binding class found by ButterKnife through the holder's class name
public class SelectAdapter$SelectViewHolder_ViewBinding implements Unbinder {

    /**
     * Clickable views kept by the binding; the holder's onClick tells them apart by id.
     */
    public final View selectView;

    public final View detailView;

    public SelectAdapter$SelectViewHolder_ViewBinding(SelectAdapter.SelectViewHolder selectViewHolder, View view) {
        selectViewHolder.mDemoExercise = c_2.c(view, 2131362393, "field 'mDemoExercise'", ImageView.class);
        selectViewHolder.mExerciseName = c_2.a(c_2.b(view, 2131363150, "field 'mExerciseName'"), 2131363150, "field 'mExerciseName'", TextView.class);
        selectViewHolder.mType = c_2.a(c_2.b(view, 2131363116, "field 'mType'"), 2131363116, "field 'mType'", TextView.class);
        selectViewHolder.mCbExercise = c_2.a(c_2.b(view, 2131362091, "field 'mCbExercise'"), 2131362091, "field 'mCbExercise'", CheckBox.class);
        selectViewHolder.lnPremium = c_2.b(view, 2131362519, "field 'lnPremium'");
        View findRequiredView = c_2.b(view, 2131362135, "method 'onClick'");
        this.selectView = findRequiredView;
        findRequiredView.setOnClickListener(new SelectViewHolderClickListenerOne(selectViewHolder));
        View findRequiredView2 = c_2.b(view, 2131362389, "method 'onClick'");
        this.detailView = findRequiredView2;
        findRequiredView2.setOnClickListener(new SelectViewHolderClickListenerTwo(selectViewHolder));
    }

    @Override
    public void unbind() {
    }
}
