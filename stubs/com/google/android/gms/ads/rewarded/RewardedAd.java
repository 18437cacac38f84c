// Stand-in for Google Mobile Ads' RewardedAd (not served). A load reports "no fill", unless a test
// called fillNextLoad() first. Showing the ad shows and dismisses it at once and grants no reward,
// unless a test called rewardNextShow() first.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static int testFills;
    private static int testRewards;
    private FullScreenContentCallback callback;

    protected RewardedAd() {
    }

    /** Test hook: the next RewardedAd.load succeeds. */
    public static void fillNextLoad() {
        testFills++;
    }

    /** Test hook: the next show of a rewarded ad grants its reward. */
    public static void rewardNextShow() {
        testRewards++;
    }

    /** The result reaches the callback later on the main thread, as the SDK's does. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        final boolean filled = testFills > 0;
        if (filled) {
            testFills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loadCallback.onAdLoaded(new RewardedAd());
            } else {
                loadCallback.onAdFailedToLoad(
                        new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        final boolean rewarded = testRewards > 0;
        if (rewarded) {
            testRewards--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewarded) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public String getType() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
