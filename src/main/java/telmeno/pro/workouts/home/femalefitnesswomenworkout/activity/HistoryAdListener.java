package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the history screen's banner, which starts hidden, once an ad has loaded into it.
 */
public final class HistoryAdListener extends AdListener {
    public final HistoryActivity activity;

    public HistoryAdListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
