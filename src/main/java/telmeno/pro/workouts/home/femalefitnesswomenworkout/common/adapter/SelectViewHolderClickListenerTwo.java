package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import D1.b_2;

import android.view.View;

/**
 * Forwards clicks on the binding's detailView to the holder's onClick, which branches on view id.
 */
public final class SelectViewHolderClickListenerTwo extends b_2 {

    public final SelectAdapter.SelectViewHolder holder;

    public SelectViewHolderClickListenerTwo(SelectAdapter.SelectViewHolder selectViewHolder) {
        this.holder = selectViewHolder;
    }

    @Override
    public final void a(View view) {
        this.holder.onClick(view);
    }
}
