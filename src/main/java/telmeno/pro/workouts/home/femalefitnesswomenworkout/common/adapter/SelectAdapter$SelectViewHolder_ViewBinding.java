/*
 * Connects a SelectAdapter.SelectViewHolder to its row. It writes the exercise image, name, type,
 * checkbox and premium badge into the holder's fields. It then keeps the row container and the
 * detail icon in final fields, each with a click listener built around the holder. The holder's
 * onClick tells these two views apart by id, toggling selection for the row and opening details
 * for the icon.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

// Binding class found by ButterKnife through the holder's class name
public class SelectAdapter$SelectViewHolder_ViewBinding implements Unbinder {

    public final View selectView;

    public final View detailView;

    public SelectAdapter$SelectViewHolder_ViewBinding(SelectAdapter.SelectViewHolder selectViewHolder, View view) {
        selectViewHolder.mDemoExercise = Utils.findRequiredViewAsType(view, R.id.img_exercise, "field 'mDemoExercise'", ImageView.class);
        selectViewHolder.mExerciseName = Utils.castView(Utils.findRequiredView(view, R.id.tv_name, "field 'mExerciseName'"), R.id.tv_name, "field 'mExerciseName'", TextView.class);
        selectViewHolder.mType = Utils.castView(Utils.findRequiredView(view, R.id.tv_type, "field 'mType'"), R.id.tv_type, "field 'mType'", TextView.class);
        selectViewHolder.mCbExercise = Utils.castView(Utils.findRequiredView(view, R.id.cb_exercise, "field 'mCbExercise'"), R.id.cb_exercise, "field 'mCbExercise'", CheckBox.class);
        // The premium badge is kept as a plain View, so it is found without a cast.
        selectViewHolder.lnPremium = Utils.findRequiredView(view, R.id.ln_premium, "field 'lnPremium'");
        View selectView = Utils.findRequiredView(view, R.id.row_container, "method 'onClick'");
        this.selectView = selectView;
        selectView.setOnClickListener(new SelectViewHolderCheckClickListener(selectViewHolder));
        View detailView = Utils.findRequiredView(view, R.id.img_detail, "method 'onClick'");
        this.detailView = detailView;
        detailView.setOnClickListener(new SelectViewHolderDetailClickListener(selectViewHolder));
    }

    /**
     * Empty: the views and listeners stay attached for the life of the holder.
     */
    @Override
    public void unbind() {
    }
}
