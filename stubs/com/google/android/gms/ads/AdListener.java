// Stand-in for Google Mobile Ads' AdListener (not served), with the old SDK's
// onAdFailedToLoad(int) that the newer onAdFailedToLoad(LoadAdError) hands on to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
