/*
 * Binds WeekActivity's views by id and attaches a GotoClickListener to the go button.
 * findRequiredView and castView fail as soon as a view is missing or has the wrong type. unbind
 * only detaches that listener and drops the button reference; the target's bound fields stay set.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class WeekActivity_ViewBinding implements Unbinder {
  public WeekActivity_ViewBinding(WeekActivity target, View view) {
    target.mWeekRc = Utils.castView(Utils.findRequiredView(view, R.id.rc_week, "field 'mWeekRc'"), R.id.rc_week, "field 'mWeekRc'", RecyclerView.class);
    target.mBanner = Utils.castView(Utils.findRequiredView(view, R.id.img_banner, "field 'mBanner'"), R.id.img_banner, "field 'mBanner'", ImageView.class);
    target.mPlanProgress = Utils.castView(Utils.findRequiredView(view, R.id.plan_progressBar, "field 'mPlanProgress'"), R.id.plan_progressBar, "field 'mPlanProgress'", ProgressBar.class);
    target.mPlanCount = Utils.castView(Utils.findRequiredView(view, R.id.txt_plan_progress, "field 'mPlanCount'"), R.id.txt_plan_progress, "field 'mPlanCount'", TextView.class);
    target.mAdBanner = Utils.castView(Utils.findRequiredView(view, R.id.adView, "field 'mAdBanner'"), R.id.adView, "field 'mAdBanner'", AdView.class);
    // The button is kept only so unbind can remove its listener later.
    this.gotoButton = Utils.findRequiredView(view, R.id.btn_goto, "method 'onClick'");
    this.gotoButton.setOnClickListener(new GotoClickListener(target));
  }

  public View gotoButton;

  @Override
  public void unbind() {
    // Removing the listener stops the button from keeping a reference to the activity through
    // GotoClickListener.
    gotoButton.setOnClickListener(null);
    gotoButton = null;
  }
}
