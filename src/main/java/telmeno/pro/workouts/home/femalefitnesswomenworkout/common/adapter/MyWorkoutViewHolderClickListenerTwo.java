package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import D1.b_2;

import android.view.View;

/**
 * Forwards clicks on the binding's deleteView to the holder's onClick, which branches on view id.
 */
public final class MyWorkoutViewHolderClickListenerTwo extends b_2 {

    public final MyWorkoutAdapter.MyWorkoutViewHolder holder;

    public MyWorkoutViewHolderClickListenerTwo(MyWorkoutAdapter.MyWorkoutViewHolder myWorkoutViewHolder) {
        this.holder = myWorkoutViewHolder;
    }

    @Override
    public final void a(View view) {
        this.holder.onClick(view);
    }
}
