/*
 * Logs paid-ad revenue from MAX, and records the native ad source first for users who are not
 * premium.
 */
package ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.zipoapps.premiumhelper.PremiumHelper

import adrevenue.toBundle

import ads.AdSource
import ads.NativeAdLoader

import analytics.AnalyticsUtil

class PaidAdRevenueListener(
    private val isPremium: Boolean,
    listener: NativeAdLoader.Listener
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd?) {
        if (!isPremium) AnalyticsUtil.trackAdSource(PremiumHelper.instance.analytics, AdSource.Type.NATIVE)
        // Revenue is logged whether or not the user is premium; a null ad throws here.
        PremiumHelper.instance.analytics.logPaidAd(ad!!.toBundle())
    }
}
