/*
 * Runs a given action when an ad is delivered through onAttach; onPause, which RewardedAds calls
 * when it cannot start a load, is ignored.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import ads.LoadedAd;

import app.tasks.AbstractDecoder;

public final class AdRewardCallback extends AbstractDecoder {

    public final com.google.android.material.timepicker.c_2 action;

    public AdRewardCallback(com.google.android.material.timepicker.c_2 action) {
        super();
        this.action = action;
    }

    @Override
    public final void onAttach(LoadedAd ad) {
        this.action.run();
    }

    @Override
    public final void onPause() {
    }

}
