/*
 * Pairs a loaded MAX native ad with the native ad loader it belongs to, so both are passed around
 * together.
 */
package ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class AppLovinNativeAdWrapper(
    val adLoader: MaxNativeAdLoader,
    val nativeAd: MaxAd
)
