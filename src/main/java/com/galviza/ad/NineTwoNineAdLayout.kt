/*
 * A native-ad layout that inflates its own view, marks both its Google and Facebook ad views as
 * the new layout, and blurs the Google ad's main image into its background. Its close button
 * forwards to adClickListener.
 */
package com.galviza.ad

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.StackBlur
import com.google.android.gms.ads.nativead.NativeAd
import com.galviza.ad.databinding.NineTwoNineLayoutAdBinding

class NineTwoNineAdLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defaultValue: Int = 0): AdLayout(context!!, attrs, defaultValue) {
    /**
     * Set only in onInflate, so onGoogleAdInflate and inflate need onInflate to have run first, or
     * reading it throws.
     */
    private lateinit var binding: NineTwoNineLayoutAdBinding

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun onInflate() {
        View.inflate(context, R.layout.nine_two_nine_layout_ad, this)
        binding = NineTwoNineLayoutAdBinding.bind(this)
        binding.googleAdView.isNewAdLayout = true
        binding.facebookAdView.setNewAdLayout(true)
    }

    override fun onGoogleAdInflate(googleNativeAd: NativeAd?) {
        // With no ad, media content or main image, the background is left as it was.
        googleNativeAd?.mediaContent?.mainImage?.let {
            val blurBitmap = StackBlur.blur(ImageLoader.drawableToBitmap(it))
            binding.ivBackground.setImageDrawable(BitmapDrawable(context.resources, blurBitmap))
        }
    }

    override fun inflate(position: String?) {
        super.inflate(position)
        // The close tap goes to adClickListener and does nothing if no listener is set.
        binding.ivClose.setOnClickListener { adClickListener?.onClick(it) }
    }

    fun interface OnAdClickListener {
        fun onClick(view: View)
    }
}
