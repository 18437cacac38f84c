package oc;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;

/**
 * Shows the preview's banner, which starts hidden, once an ad has loaded into it.
 */
public final class AdEventListener extends AdListener {
    public final PreviewActivity activity;

    public AdEventListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.mAdBanner.setVisibility(View.VISIBLE);
    }
}
