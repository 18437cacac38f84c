/*
 * Holds the HistoryFragment and reads its mAdBanner when an ad arrives. Only onAdLoaded is
 * overridden, so a failed load leaves the banner as it was.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the history page's banner, which starts hidden, once an ad has loaded into it.
 */
public final class HistoryBannerAdListener extends AdListener {
    public final HistoryFragment fragment;

    public HistoryBannerAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        fragment.mAdBanner.setVisibility(View.VISIBLE);
    }
}
