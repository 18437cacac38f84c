package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium;

import android.view.View;

import viewbind.DebouncedClickListener;

/**
 * Routes monthly row clicks to PremiumActivity.onClick, which picks the product by view id.
 */
public final class MonthlyClickListener extends DebouncedClickListener {
  public MonthlyClickListener(PremiumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }

  public final PremiumActivity activity;
}
