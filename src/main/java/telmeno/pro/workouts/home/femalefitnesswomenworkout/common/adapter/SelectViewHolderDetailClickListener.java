/*
 * Built on ButterKnife's DebouncingOnClickListener, so a quick double tap on the detail view runs
 * doClick only once.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

/**
 * Forwards clicks on the binding's detailView to the holder's onClick, which branches on view id.
 */
public final class SelectViewHolderDetailClickListener extends DebouncingOnClickListener {

    public final SelectAdapter.SelectViewHolder holder;

    public SelectViewHolderDetailClickListener(SelectAdapter.SelectViewHolder selectViewHolder) {
        this.holder = selectViewHolder;
    }

    @Override
    public final void doClick(View view) {
        // The tapped view goes to the holder unchanged, so its id check selects the detail branch.
        this.holder.onClick(view);
    }
}
