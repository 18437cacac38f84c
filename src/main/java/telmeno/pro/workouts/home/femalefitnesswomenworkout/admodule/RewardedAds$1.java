package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.Reference;

/**
 * Observer that releases the activity held by RewardedAds when the lifecycle reaches this
 * callback; all other callbacks do nothing.
 */
class RewardedAds$1 implements DefaultLifecycleObserver {

    public final RewardedAds owner;

    public RewardedAds$1(RewardedAds owner) {
        this.owner = owner;
    }

    @Override
    public final void f(LifecycleOwner source) {
        source.getLifecycle().c(this);

        // Once activityRef is null, RewardedAds.loadAd returns at once, so no ad is requested for
        // a gone activity.
        RewardedAds rewardedAds = owner;
        Reference reference = rewardedAds.activityRef;
        if (reference != null) {
            reference.clear();
            rewardedAds.activityRef = null;
        }
    }

    @Override
    public final void a(LifecycleOwner source) {
    }

    @Override
    public final void c(LifecycleOwner source) {
    }

    @Override
    public final void d(LifecycleOwner source) {
    }

    @Override
    public final void e(LifecycleOwner source) {
    }

    @Override
    public final void g(LifecycleOwner source) {
    }

}
