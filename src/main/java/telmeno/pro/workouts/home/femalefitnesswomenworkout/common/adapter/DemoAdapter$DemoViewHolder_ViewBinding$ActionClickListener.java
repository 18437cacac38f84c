/*
 * Sends clicks on the row's action_button to DemoViewHolder.onClick; the ButterKnife debouncing
 * base drops further clicks that arrive before the previous one has been handled.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class DemoAdapter$DemoViewHolder_ViewBinding$ActionClickListener extends DebouncingOnClickListener {
    public final DemoAdapter.DemoViewHolder holder;

    public DemoAdapter$DemoViewHolder_ViewBinding$ActionClickListener(DemoAdapter.DemoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onClick(view);
    }
}
