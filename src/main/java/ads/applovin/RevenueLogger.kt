/*
 * Sends every paid-ad revenue event from MAX to the helper's analytics as a bundle; a null ad
 * throws.
 */
package ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.zipoapps.premiumhelper.PremiumHelper

import adrevenue.toBundle

object RevenueLogger : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd?) {
        PremiumHelper.instance.analytics.logPaidAd(ad!!.toBundle())
    }
}
