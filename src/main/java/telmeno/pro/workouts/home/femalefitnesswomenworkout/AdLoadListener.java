/*
 * Ad listener that asks MainActivity for a fresh interstitial whenever the shown one is closed.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import com.google.android.gms.ads.AdListener;

/**
 * MainActivity's interstitial listener: once a shown ad is closed, the next one is loaded, so the
 * home has an ad ready for the next plan or return to the list.
 */
public final class AdLoadListener extends AdListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClosed() {
        // An interstitial can be shown only once, so the next showing needs a new load.
        activity.loadAd();
    }
}
