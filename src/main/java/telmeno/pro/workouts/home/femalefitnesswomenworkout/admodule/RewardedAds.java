/*
 * Loads rewarded ads through PremiumHelper's AdsModule for one PreviewActivity, one load at a
 * time. The activity is held softly and dropped by a lifecycle observer on destroy, after which
 * loadAd does nothing. isLoading has three states: null before any load or after an ad arrives,
 * TRUE while a request is out, and FALSE after onPause; loadAd proceeds on null or FALSE. Each
 * load wraps the caller's callback so the flag and pendingAction are updated after the caller has
 * been told.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.tasks.AbstractDecoder;

import com.zipoapps.premiumhelper.PremiumHelper;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;

import ads.AdManager;
import ads.AdsModule;
import ads.LoadedAd;

import app.db.queries.ActivityHelper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class RewardedAds {
    public final HashMap<String, Boolean> loadedStates = new HashMap<>();
    public SoftReference<Activity> activityRef;
    public Boolean isLoading;
    /**
     * Run at most once, on the next onPause of a load, and then cleared; onAttach clears it
     * without running it.
     */
    public Runnable pendingAction;

    public RewardedAds(PreviewActivity activity) {
        super();
        this.activityRef = new SoftReference<Activity>(activity);
        activity.getLifecycle().addObserver(new ActivityReleaseObserver(this));
    }

    public final void loadAd(AbstractDecoder callback) {
        Activity activity;
        SoftReference<Activity> softReference = this.activityRef;
        if (softReference != null) {
            activity = softReference.get();
        } else {
            activity = null;
        }
        // Stops when the activity is gone or ActivityHelper.isEnabled() is false; the caller's
        // callback then gets no event at all.
        if (activity == null || !ActivityHelper.isEnabled()) {
            return;
        }
        Boolean loading = this.isLoading;
        // A load already in flight (TRUE) blocks a second one; the call is dropped, not queued.
        if (loading == null || !loading.booleanValue()) {
            this.isLoading = true;
            PremiumHelper.C.getClass();
            PremiumHelper premiumHelper = PremiumHelper.a_2.a();
            AbstractDecoder loadCallback = new AbstractDecoder() {
                @Override
                public final void onAttach(LoadedAd ad) {
                    callback.onAttach(ad);
                    isLoading = null;
                    pendingAction = null;
                }

                @Override
                public final void onPause() {
                    // The caller is told first, so its onPause still sees isLoading as TRUE.
                    callback.onPause();
                    isLoading = Boolean.FALSE;
                    Runnable action = pendingAction;
                    if (action != null) {
                        action.run();
                    }
                    pendingAction = null;
                }
            };
            if (premiumHelper.h.i()) {
                return;
            }
            AdsModule adsModule = premiumHelper.z;
            adsModule.getClass();
            AdManager adManager = adsModule.adManager;
            // Missing setup is reported through the wrapper's onPause, so the caller sees it like
            // a failed load and isLoading falls back to FALSE.
            if (adsModule.adUnitIdProvider == null) {
                adsModule.getLogger().error("loadRewardedAd()-> AdUnitIdProvider is not initialized !");
                loadCallback.onPause();
            } else if (adManager == null) {
                adsModule.getLogger().error("loadRewardedAd()-> AdManager is not initialized !");
                loadCallback.onPause();
            } else {
                adManager.load(activity, adsModule.adUnitIdProvider, adsModule.config, loadCallback);
            }
        }
    }

    /**
     * Observer that releases the activity held by RewardedAds when the activity is destroyed;
     * all other callbacks do nothing.
     */
    class ActivityReleaseObserver implements DefaultLifecycleObserver {

        public final RewardedAds owner;

        public ActivityReleaseObserver(RewardedAds owner) {
            this.owner = owner;
        }

        @Override
        public final void onDestroy(LifecycleOwner source) {
            // Unregisters first so the activity's lifecycle no longer holds this observer and,
            // through it, the RewardedAds.
            source.getLifecycle().removeObserver(this);

            RewardedAds rewardedAds = owner;
            Reference reference = rewardedAds.activityRef;
            if (reference != null) {
                reference.clear();
                // Nulling the field, not only clearing the reference, sends loadAd down its
                // null-reference branch.
                rewardedAds.activityRef = null;
            }
        }

        @Override
        public final void onCreate(LifecycleOwner source) {
        }

        @Override
        public final void onStart(LifecycleOwner source) {
        }

        @Override
        public final void onResume(LifecycleOwner source) {
        }

        @Override
        public final void onPause(LifecycleOwner source) {
        }

        @Override
        public final void onStop(LifecycleOwner source) {
        }
    }
}
