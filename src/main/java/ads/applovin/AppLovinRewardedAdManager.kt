/*
 * Loads AppLovin MAX rewarded ads for the app's ad module and reports the outcome to its listener.
 * loadRewardedAd starts a coroutine that calls fetchRewardedAd on the main thread. fetchRewardedAd
 * suspends until the MAX load callback path resumes it with a PHResult. The coroutine then records
 * the load time with AdLoadingTracker, stores the result in resultState, and calls the listener's
 * loaded or failed method. loadAd loads nothing itself: it only tells the auth listener that this
 * manager is loaded.
 */
package ads.applovin

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.auth.internal.AuthListener

import com.applovin.mediation.ads.MaxRewardedAd
import com.zipoapps.premiumhelper.log.TimberLoggerProperty
import com.zipoapps.premiumhelper.util.PHResult

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication
import telmeno.pro.workouts.home.femalefitnesswomenworkout.admodule.AdModule

import ads.AdLoadError
import ads.AdUnitIdProvider
import ads.RewardedAdProvider

import analytics.AdParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import performance.AdLoadingTracker
import performance.runSafely

import kotlin.coroutines.resume

class AppLovinRewardedAdManager : RewardedAdProvider {
    /**
     * Holds the most recent load result; it stays null until the first load finishes, and each
     * later load overwrites it.
     */
    private val resultState = MutableStateFlow<PHResult<*>?>(null)
    private val resultFlow = resultState.asStateFlow()

    /**
     * Replaced by a new holder at the start of every fetch, so it only refers to the latest
     * request.
     */
    private var rewardedAdHolder: RewardedAdHolder? = null

    private val log by TimberLoggerProperty("PremiumHelper")

    override fun loadAd(
        application: FitnessApplication,
        adUnitIdProvider: AdUnitIdProvider,
        activity: Activity,
        listener: AuthListener,
        adParams: AdParams
    ) {
        // An activity that is not a LifecycleOwner gets no callback at all.
        if (activity !is LifecycleOwner) return
        activity.lifecycleScope.launch {
            listener.onLoaded(this@AppLovinRewardedAdManager, adParams)
        }
    }

    override fun loadRewardedAd(
        activity: Activity,
        adUnitIdProvider: AdUnitIdProvider,
        shouldLoadWhenActive: Boolean,
        listener: AdModule.Listener
    ) {
        // GlobalScope is not tied to the activity, so the load and its listener calls still run
        // after the activity is gone.
        GlobalScope.launch {
            val startTime = System.currentTimeMillis()
            val ad =
                try {
                    // The MAX ad object is created and loaded on the main thread, while the timing
                    // and reporting after it run on the GlobalScope dispatcher.
                    withContext(Dispatchers.Main) {
                        fetchRewardedAd(activity, adUnitIdProvider, shouldLoadWhenActive)
                    }
                } catch (e: Exception) {
                    log.e(e, "AdManager: Failed to load rewarded ad")
                    PHResult.Failure(e)
                }

            // The time is measured for failures as well as successes, and both are reported as a
            // rewarded load to the tracker.
            val loadTime = System.currentTimeMillis() - startTime
            val adLoadState = AdLoadingTracker.getInstance()
            runSafely { adLoadState.onRewardedAdLoaded(loadTime) }
            resultState.value = ad
            if (ad is PHResult.Success) {
                listener.onRewardedAdLoaded()
            } else {
                // A null error message is passed on as empty text rather than null.
                val error = (ad as PHResult.Failure).error
                val errorMessage = error?.message ?: ""
                listener.onRewardedAdFailedToLoad(AdLoadError(-1, errorMessage, "undefined", null))
            }
        }
    }

    private suspend fun fetchRewardedAd(
        activity: Activity,
        adUnitIdProvider: AdUnitIdProvider,
        shouldLoadWhenActive: Boolean
    ): PHResult<*> {
        val holder = RewardedAdHolder()
        rewardedAdHolder = holder
        val adUnitId = adUnitIdProvider.getRewardedAdUnitId(shouldLoadWhenActive)
        // The coroutine is resumed directly only by the catch below; in every other case it waits
        // on the continuation handed to RewardedListener.
        return suspendCancellableCoroutine { continuation ->
            try {
                val rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
                rewardedAd.setRevenueListener(RevenueLogger)
                rewardedAd.setListener(RewardedListener(continuation, holder, rewardedAd, activity))
                rewardedAd.loadAd()
            } catch (e: Exception) {
                // The isActive check stops a second resume if the continuation was already resumed
                // or cancelled.
                if (continuation.isActive) continuation.resume(PHResult.Failure(e))
            }
        }
    }
}
