package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An interstitial shows once: when it is dismissed or cannot be shown, the rest screen drops it,
 * so the next back press leaves directly.
 */
public final class RestTimeAdCallback extends FullScreenContentCallback {
    public final RestTimeActivity activity;

    public RestTimeAdCallback(RestTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        activity.interstitialAd = null;
    }
}
