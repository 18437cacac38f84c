/*
 * Built on ButterKnife's DebouncingOnClickListener, so rapid repeated taps on the edit view reach
 * doClick only once until clicks are re-enabled.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

/**
 * Forwards clicks on the binding's editView to the holder's onClick, which branches on view id.
 */
public final class MyWorkoutViewHolderEditClickListener extends DebouncingOnClickListener {

    public final MyWorkoutAdapter.MyWorkoutViewHolder holder;

    public MyWorkoutViewHolderEditClickListener(MyWorkoutAdapter.MyWorkoutViewHolder myWorkoutViewHolder) {
        this.holder = myWorkoutViewHolder;
    }

    @Override
    public final void doClick(View view) {
        // Hands over the tapped view itself, so the holder can tell the edit view from the row's
        // other views by id.
        this.holder.onClick(view);
    }
}
