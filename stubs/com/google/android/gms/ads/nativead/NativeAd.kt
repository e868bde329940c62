// Stand-in for the Google Mobile Ads SDK's native ad: no content, only the ad unit it was loaded from.
package com.google.android.gms.ads.nativead

/**
 * The SDK's NativeAd is abstract, with no public constructor.
 */
class NativeAd(val adUnitId: String)
