// Stand-in for Google's native-templates sample module, which is published on no registry: a plain
// FrameLayout that keeps the style and the native ad it is given, so that a caller can read them.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var styles: NativeTemplateStyle? = null
        private set
    var nativeAd: NativeAd? = null
        private set

    fun setStyles(styles: NativeTemplateStyle) {
        this.styles = styles
    }

    /**
     * Only stores the ad; Google's template also fills its views from the ad.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }
}

class NativeTemplateStyle {
    class Builder {
        fun build() = NativeTemplateStyle()
    }
}
