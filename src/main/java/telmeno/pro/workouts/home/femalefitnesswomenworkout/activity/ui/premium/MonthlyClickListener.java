/*
 * Forwards debounced taps on the monthly plan row to PremiumActivity.onClick, which picks the
 * product from the clicked view's id.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MonthlyClickListener extends DebouncingOnClickListener {
  public MonthlyClickListener(PremiumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }

  public final PremiumActivity activity;
}
