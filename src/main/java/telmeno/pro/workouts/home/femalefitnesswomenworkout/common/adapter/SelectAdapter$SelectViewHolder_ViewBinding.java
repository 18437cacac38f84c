package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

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
        selectViewHolder.mDemoExercise = Utils.findRequiredViewAsType(view, 2131362393, "field 'mDemoExercise'", ImageView.class);
        selectViewHolder.mExerciseName = Utils.castView(Utils.findRequiredView(view, 2131363150, "field 'mExerciseName'"), 2131363150, "field 'mExerciseName'", TextView.class);
        selectViewHolder.mType = Utils.castView(Utils.findRequiredView(view, 2131363116, "field 'mType'"), 2131363116, "field 'mType'", TextView.class);
        selectViewHolder.mCbExercise = Utils.castView(Utils.findRequiredView(view, 2131362091, "field 'mCbExercise'"), 2131362091, "field 'mCbExercise'", CheckBox.class);
        selectViewHolder.lnPremium = Utils.findRequiredView(view, 2131362519, "field 'lnPremium'");
        View selectView = Utils.findRequiredView(view, 2131362135, "method 'onClick'");
        this.selectView = selectView;
        selectView.setOnClickListener(new SelectViewHolderCheckClickListener(selectViewHolder));
        View detailView = Utils.findRequiredView(view, 2131362389, "method 'onClick'");
        this.detailView = detailView;
        detailView.setOnClickListener(new SelectViewHolderDetailClickListener(selectViewHolder));
    }

    @Override
    public void unbind() {
    }
}
