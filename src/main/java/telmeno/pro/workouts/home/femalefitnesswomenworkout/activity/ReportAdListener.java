package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the report's banner, which starts hidden, once an ad has loaded into it.
 */
public final class ReportAdListener extends AdListener {
    public final ReportActivity activity;

    public ReportAdListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
