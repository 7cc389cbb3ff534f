/*
 * A Glide listener that blurs each loaded image and sets the result as the background of the
 * holder's preview image, so the preview sits on a blurred copy of itself.
 */
package com.fentedex.news.adapter.holder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.StackBlur
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BlurBackgroundRequestListener(
    val holder: VideoFeedViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        // An ArrayIndexOutOfBoundsException from converting or blurring is swallowed, and the
        // background is simply left unchanged.
        try {
            val bitmap = StackBlur.blur(ImageLoader.toBitmap(resource))
            holder.previewImage!!.background = BitmapDrawable(bitmap)
        } catch (exception: ArrayIndexOutOfBoundsException) {
        }

        // Returning false in both callbacks tells Glide the event was not consumed, so the target
        // still receives the image or the failure as usual.
        return false
    }
}
