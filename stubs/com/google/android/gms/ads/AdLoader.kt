// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not rebuilt.
// Only the members that PoiListAdapter calls. No network and no ad content: loadAd hands the
// forNativeAd listener a native ad that keeps the builder's ad unit id, and no load ever fails.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader(private val adUnitId: String, private val onNativeAdLoaded: (NativeAd) -> Unit) {
    /**
     * Calls back synchronously inside loadAd; the SDK delivers the ad later, once loaded.
     */
    fun loadAd(adRequest: AdRequest) = onNativeAdLoaded(NativeAd(adUnitId))

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAdLoaded: (NativeAd) -> Unit = {}

        fun forNativeAd(listener: (NativeAd) -> Unit) = apply { onNativeAdLoaded = listener }

        fun withAdListener(adListener: AdListener) = this

        fun build() = AdLoader(adUnitId, onNativeAdLoaded)
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class LoadAdError
