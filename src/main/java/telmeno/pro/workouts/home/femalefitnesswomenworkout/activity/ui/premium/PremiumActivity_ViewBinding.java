/*
 * Wires PremiumActivity's views and click handlers; ButterKnife.bind locates this class by its
 * name and constructs it with the activity and its view root. Each annotated field is filled by
 * looking up its id and casting the view to the declared type. The three plan rows then get
 * separate debouncing listeners that all call back into PremiumActivity.onClick, and the row views
 * are kept in fields after binding.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import butterknife.internal.Utils;

public class PremiumActivity_ViewBinding implements Unbinder {
  public PremiumActivity_ViewBinding(PremiumActivity target, View source) {

    // findRequiredView throws if the id is absent from the layout and castView throws if the view
    // has another type; the quoted field name only labels that error.
    target.fabPremium = Utils.castView(
        Utils.findRequiredView(source, R.id.fab_restore, "field 'fabPremium'"), R.id.fab_restore, "field 'fabPremium'", FloatingActionButton.class);
    target.mBanner = Utils.castView(
        Utils.findRequiredView(source, R.id.img_banner, "field 'mBanner'"), R.id.img_banner, "field 'mBanner'", ImageView.class);
    target.mPlatinumIntro = Utils.castView(
        Utils.findRequiredView(source, R.id.img_platinum, "field 'mPlatinumIntro'"), R.id.img_platinum, "field 'mPlatinumIntro'", ImageView.class);
    target.mMonthlyPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_monthly_price, "field 'mMonthlyPrice'"), R.id.txt_monthly_price, "field 'mMonthlyPrice'", TextView.class);
    target.mYearlyPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_yearly_price, "field 'mYearlyPrice'"), R.id.txt_yearly_price, "field 'mYearlyPrice'", TextView.class);
    target.mYearlyDiscount = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_yearly_discount, "field 'mYearlyDiscount'"), R.id.txt_yearly_discount, "field 'mYearlyDiscount'", TextView.class);
    target.mLeftTimePrice = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_left_time_price, "field 'mLeftTimePrice'"), R.id.txt_left_time_price, "field 'mLeftTimePrice'", TextView.class);
    target.mPremiumProgress = Utils.castView(
        Utils.findRequiredView(source, R.id.plan_progressBar, "field 'mPremiumProgress'"), R.id.plan_progressBar, "field 'mPremiumProgress'", ProgressBar.class);
    target.mPremiumPrgText = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_plan_progress, "field 'mPremiumPrgText'"), R.id.txt_plan_progress, "field 'mPremiumPrgText'", TextView.class);
    target.mYearlyDiscountDelta = Utils.castView(
        Utils.findRequiredView(source, R.id.txt_yearly_price_nn, "field 'mYearlyDiscountDelta'"), R.id.txt_yearly_price_nn, "field 'mYearlyDiscountDelta'", TextView.class);
    // The description names the target method, again only for the error raised if the row is
    // missing.
    this.leftTimeView = Utils.findRequiredView(source, R.id.ln_premium_left_time, "method 'onClick'");
    // Each listener holds a strong reference to the activity for as long as the row view keeps the
    // listener.
    this.leftTimeView.setOnClickListener(new LeftTimeClickListener(target));
    this.yearlyView = Utils.findRequiredView(source, R.id.ln_premium_yearly, "method 'onClick'");
    this.yearlyView.setOnClickListener(new YearlyClickListener(target));
    this.monthlyView = Utils.findRequiredView(source, R.id.ln_premium_monthly, "method 'onClick'");
    this.monthlyView.setOnClickListener(new MonthlyClickListener(target));
  }

  @Override
  public void unbind() {

  }

  /**
   * References to the clickable rows whose listeners were set in the constructor.
   */
  public View leftTimeView;

  public View yearlyView;

  public View monthlyView;

}
