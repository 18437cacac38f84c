// Stand-in for Google Mobile Ads' InterstitialAd (SDK 20 and later; not served). A load reports
// "no fill", unless a test called fillNextLoad() first; showing the ad shows and dismisses it at
// once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static int testFills;
    private FullScreenContentCallback callback;

    protected InterstitialAd() {
    }

    /** Test hook: the next InterstitialAd.load succeeds. */
    public static void fillNextLoad() {
        testFills++;
    }

    /** The result reaches the callback later on the main thread, as the SDK's does. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        final boolean filled = testFills > 0;
        if (filled) {
            testFills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
