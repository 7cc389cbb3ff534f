/*
 * A full-screen layout that shows a native ad from either the Google or the Facebook SDK. Its
 * content sits below the status bar. Each setter shows its own view and hides the other; a null ad
 * changes nothing, so the earlier state stays. The Google setter also blurs the ad's main image
 * into the backdrop.
 */
package com.galviza.ad

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.StackBlur
import com.google.android.gms.ads.nativead.NativeAd
import com.galviza.ad.databinding.LayoutAdSplashBinding

class SplashAdLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defaultValue: Int = 0) : FrameLayout(context!!, attrs, defaultValue) {

    private val binding: LayoutAdSplashBinding

    init {
        inflate(context, R.layout.layout_ad_splash, this)
        binding = LayoutAdSplashBinding.bind(this)
        binding.adContainer.setPadding(0,getStatusBarHeight(context),0,0)
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels; a null context gives 0, which
     * leaves the container without top padding.
     */
    private fun getStatusBarHeight(context: Context?): Int {
        var result = 0
        if (context == null) return result
        val resourceId: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        result = context.getResources().getDimensionPixelSize(resourceId)
        return result
    }

    fun setFbNativeAd(nativeAd: com.facebook.ads.NativeAd?){
        nativeAd?.let {
            binding.facebookAdView.inflateAd(nativeAd)
            binding.facebookAdView.visibility = View.VISIBLE
            binding.googleAdView.visibility = View.GONE
        }
    }

    fun setGoogleNativeAd(nativeAd: NativeAd?) {
        nativeAd?.let {
            binding.googleAdView.setNativeAd(nativeAd)
            binding.googleAdView.visibility = View.VISIBLE
            binding.facebookAdView.visibility = View.GONE
            // Without a main image the backdrop keeps whatever it showed before.
            nativeAd.mediaContent?.mainImage?.let {
                val blurBitmap = StackBlur.blur(ImageLoader.drawableToBitmap(it))
                binding.ivAdBg.setImageDrawable(BitmapDrawable(context.resources, blurBitmap))
            }
        }
    }
}
