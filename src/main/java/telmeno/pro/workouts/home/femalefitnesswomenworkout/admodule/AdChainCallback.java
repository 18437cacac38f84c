/*
 * Relays one ad's events and keeps the shared RewardedAds in step: onDestroy goes to the
 * AdCloseCallback; onDetach runs the action, clears isLoading and forwards the error; onStop
 * clears isLoading and starts the next load with the stored AdRewardCallback.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import ads.AdError;

import app.tasks.AbstractDecoder;

public final class AdChainCallback extends AbstractDecoder {
    public final com.google.android.material.timepicker.c_2 action;
    public final RewardedAds rewardedAds;
    public final AdCloseCallback dismissCallback;
    public final AdRewardCallback loadCallback;

    public AdChainCallback(RewardedAds rewardedAds, com.google.android.material.timepicker.c_2 action,
            AdCloseCallback dismissCallback, AdRewardCallback loadCallback) {
        super();
        this.rewardedAds = rewardedAds;
        this.action = action;
        this.dismissCallback = dismissCallback;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onDestroy() {
        dismissCallback.onDestroy();
    }

    @Override
    public final void onDetach(AdError error) {
        action.run();
        rewardedAds.isLoading = null;
        dismissCallback.onDetach(error);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
        // Cleared first because loadAd returns without loading while isLoading is still TRUE.
        rewardedAds.isLoading = null;
        rewardedAds.loadAd(loadCallback);
    }

}
