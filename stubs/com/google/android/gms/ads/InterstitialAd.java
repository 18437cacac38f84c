// Stand-in for the old (before SDK 20) Google Mobile Ads InterstitialAd (not served). A load
// reports "no fill" to the listener, unless a test called fillNextLoad() first; showing a loaded
// ad opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static int testFills;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Test hook: the next loadAd of any InterstitialAd succeeds. */
    public static void fillNextLoad() {
        testFills++;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** The result reaches the listener later on the main thread, as the SDK's does. */
    public void loadAd(AdRequest request) {
        // A fill is taken when loadAd is called, not when the result is posted, so two loads after
        // one fillNextLoad give one success and one failure.
        final boolean filled = testFills > 0;
        if (filled) {
            testFills--;
        }
        handler.post(() -> {
            loaded = filled;
            if (adListener == null) {
                return;
            }
            if (filled) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
