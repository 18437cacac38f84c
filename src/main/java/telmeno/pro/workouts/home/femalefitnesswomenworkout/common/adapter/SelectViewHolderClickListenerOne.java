package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import D1.b_2;

import android.view.View;

/**
 * Forwards clicks on the binding's selectView to the holder's onClick, which branches on view id.
 */
public final class SelectViewHolderClickListenerOne extends b_2 {

    public final SelectAdapter.SelectViewHolder holder;

    public SelectViewHolderClickListenerOne(SelectAdapter.SelectViewHolder selectViewHolder) {
        this.holder = selectViewHolder;
    }

    @Override
    public final void a(View view) {
        this.holder.onClick(view);
    }
}
