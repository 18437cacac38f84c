/*
 * Forwards a tap on the go button to WeekActivity.onClick; ButterKnife's DebouncingOnClickListener
 * drops repeated taps that arrive in quick succession.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GotoClickListener extends DebouncingOnClickListener {
    public final WeekActivity activity;

    public GotoClickListener(WeekActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.onClick();
    }
}
