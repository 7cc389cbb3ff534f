/*
 * Draws an avatar image shrunk by scaleFactor around the view centre and cut to a pill or
 * rounded-corner shape. On top it can add a full-size decoration bitmap and, for VIP publishers, a
 * role-coloured badge at the lower right. initialize builds the paints and paths, onSizeChanged
 * and setShapeType rebuild the mask path, and onDraw erases around the shape with a DST_OUT paint.
 * setPublisher chooses the badge from the source's role and starts a Glide load of the decoration
 * URL into the shared value target, whose callbacks swap the bitmap and redraw. The view's tag
 * holds the last requested decoration URL, so a repeat request for the same URL is skipped.
 */
package com.fentedex.news.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import skin.SkinSupportable
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.Styleable
import com.fentedex.news.data.ArticleSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import app.util2.AppRuntime
import skin.ColorUtils
import com.galviza.news.more.ke.R

/**
 * 注意：
 *  不支持多种ScaleType的变换，默认使用centerCrop
 */
class HeaderImageView : ShapeableImageView, SkinSupportable {

    /**
     * Badge bitmap for the current publisher's role; it is drawn only while isVip is true.
     */
    private var vipBadge: Bitmap? = null
    private var decoration : Bitmap?= null

    /**
     * Both rects stay null until the first onSizeChanged; badgeRect covers the lower-right 36% of
     * each side before scaling.
     */
    private var badgeRect: RectF? = null
    private var decorationRect: RectF? = null

    /**
     * Paint with cutout where pop the star out
     */
    private lateinit var clearPaint: Paint

    /**
     * 绘制bitmap Paint
     */
    private lateinit var bitmapPaint: Paint

    private var isVip = false

    private lateinit var destination: RectF
    private lateinit var maskRect: RectF
    private lateinit var maskPath: Path

    private val shapePath = Path()

    private var cornerSize: Float = 0f

    /**
     * Every scale in onDraw uses this factor around the centre, so the image covers about 58.69%
     * of each side.
     */
    private val scaleFactor = 0.5869f
    private val pathProvider = ShapeAppearancePathProvider()

    constructor(context: Context?) : super(context!!) {
        initialize(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(attrs, defStyle)
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. A ColorDrawable is painted into a 1x1
     * bitmap, and any other drawable into a bitmap of its intrinsic size. Null input or running
     * out of memory returns null.
     */
    fun toBitmap(drawable: Drawable?): Bitmap? {
        @Suppress("NAME_SHADOWING")
        var drawable = drawable ?: return null
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        try {
            val bitmap: Bitmap = if (drawable is ColorDrawable) {
                Bitmap.createBitmap(1, 1, bitmapConfig)
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    bitmapConfig
                )
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: OutOfMemoryError) {
            return null
        }
    }

    var mBorderColorResId: Int = 0

    /**
     * A zero resource id means no border colour was read from XML, so the stroke is left
     * unchanged.
     */
    override fun applySkin() {
        if (mBorderColorResId != 0) {
            ColorUtils.getColorStateList(context, mBorderColorResId)?.let { setStrokeColor(it) }
        }
    }

    /**
     *
     * @param attrs AttributeSet?
     * @param defStyle Int
     */
    fun initialize(attrs: AttributeSet?, defStyle: Int) {
        super.setScaleType(defaultScaleType)
        val typedArray = context.obtainStyledAttributes(
            attrs, Styleable.ShapeableImageView, defStyle, 0
        )
        // Reads styleable index 9 only when it is present, and keeps the resource id so applySkin
        // can resolve the colour again later.
        if (typedArray.hasValue(9)) {
            mBorderColorResId = typedArray.getResourceId(9, 0)
        }
        typedArray.recycle()
        // The shape starts as a pill whatever XML set; setShapeType can change it afterwards.
        shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        clearPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        bitmapPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        destination = RectF()
        maskRect = RectF()
        maskPath = Path()
        applySkin()
    }

    override fun setScaleType(scaleType: ScaleType) {
        // Any type other than CENTER_CROP throws, matching the class note.
        if (scaleType != defaultScaleType) {
            throw IllegalArgumentException(
                String.format(
                    "ScaleType %s not supported.", scaleType
                )
            )
        }
        super.setScaleType(scaleType)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 100x100 view this gives (64,64) to (100,100). After onDraw scales about (50,50),
        // the badge lands at about (58.2,58.2) to (79.3,79.3), the lower right of the shrunken
        // image.
        badgeRect = RectF(
            w * 0.64f,
            h * 0.64f,
            w.toFloat(),
            h.toFloat()
        )
        decorationRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        updateShapeMask(w, h)
    }

    /**
     * @param isPill isPill
     * @param radiusInDp radiusInDp
     */
    fun setShapeType(isPill: Boolean, radiusInDp: Int = 0) {
        val builder = ShapeAppearanceModel.builder()
        val shapeAppearanceModel: ShapeAppearanceModel
        if (isPill) {
            shapeAppearanceModel = builder.setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        } else {
            // The radius is divided by scaleFactor because onDraw shrinks by the same factor. For
            // example, 10 becomes about 17.04 here and shows as 10 on screen.
            cornerSize = AppRuntime.numberToDip(radiusInDp) / scaleFactor
            shapeAppearanceModel = builder.setAllCornerSizes(cornerSize).build()
        }
        setShapeAppearanceModel(shapeAppearanceModel)
        // Before layout, width and height are 0 and the mask is empty; onSizeChanged rebuilds it
        // at the real size.
        updateShapeMask(width, height)
        invalidate()
    }

    /**
     * 更新路径蒙版
     *
     * @param width 视图宽
     * @param height 视图高
     */
    fun updateShapeMask(width: Int, height: Int) {
        // destination is the content box inside the padding, and the shape outline is computed for
        // it at scale 1.
        destination[paddingLeft.toFloat(), paddingTop.toFloat(), width - paddingRight.toFloat()] =
            height - paddingBottom.toFloat()
        pathProvider.calculatePath(shapeAppearanceModel, 1f, destination, shapePath)
        maskPath.rewind()
        maskPath.addPath(shapePath)
        // The rect spans (-w,-h) to (2w,2h), three times the view, so it still reaches past every
        // edge after the shrink about the centre. It is added counterclockwise into the same path
        // as the outline, and that path is what clearPaint erases.
        maskRect[-width.toFloat(), -height.toFloat(), 2f * width] = 2f * height
        maskPath.addRect(maskRect, Path.Direction.CCW)
    }

    override fun onDraw(canvas: Canvas) {
        // The image and its mask are drawn in the same scaled state so they line up. Restoring
        // before the decoration keeps the decoration at full view size.
        val layerId = canvas.save()
        canvas.scale(scaleFactor, scaleFactor, width / 2f, height / 2f)
        super.onDraw(canvas)
        canvas.drawPath(maskPath, clearPaint)
        canvas.restoreToCount(layerId)

        if (decoration != null){
            canvas.drawBitmap(decoration!!, null, decorationRect!!, bitmapPaint)
        }

        // The badge is drawn under the same scale. A VIP whose role has no badge bitmap draws
        // nothing here.
        val starLayerId = canvas.save()
        canvas.scale(scaleFactor, scaleFactor, width / 2f, height / 2f)
        if (vipBadge != null && badgeRect != null) {
            if (isVip)
                canvas.drawBitmap(vipBadge!!, null, badgeRect!!, bitmapPaint)
        }
        canvas.restoreToCount(starLayerId)
    }

    /**
     *  开始加载图片的时候，修饰上面放置一张 null ,为了区分此次加载还是上次加载，故保留图片的URL
     *
     * @param url String
     */
    fun setDecorationUrl(url: String) {
        // A URL equal to the tag is skipped. The tag is set even when the context is gone or the
        // URL is empty; then no load starts and the current decoration stays.
        if (tag == url) {
            return
        }
        tag = url
        if (ImageLoader.isContextAlive(context) && url.isNotEmpty()) {
            // Every load goes into the single value target, so Glide replaces the earlier request
            // on it and only the newest URL delivers a bitmap.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(value)
        }
    }

    /**
     * A null URL clears the tag so that any later URL loads again, and it redraws only if a
     * decoration was showing.
     */
    fun setDecoration(url: String?) {
        if (url != null)
            setDecorationUrl(url)
        else {
            tag = null
            if (decoration != null) {
                decoration = null
                postInvalidate()
            }
        }
    }

    fun setPublisher(source: ArticleSource?) {
        // Roles 1, 2 and 3 each pick a badge drawable; any other role leaves isVip true with no
        // badge.
        if (source?.isVip == true) {
            isVip = true
            vipBadge = when(source.role) {
                1 -> toBitmap(AppCompatResources.getDrawable(context, R.drawable.ic_vip_yellow))
                2 -> toBitmap(AppCompatResources.getDrawable(context, R.drawable.ic_vip_blue))
                3 -> toBitmap(AppCompatResources.getDrawable(context, R.drawable.ic_vip_orange))
                else -> {
                    null
                }
            }
        } else {
            isVip = false
            vipBadge = null
        }
        // A null decoration is cleared without its own redraw; the invalidate below covers it.
        val url = source?.decoration
        if (url != null){
            setDecorationUrl(url)
        } else {
            tag = null
            decoration = null
        }
        invalidate()
    }

    val value = object  : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            decoration = resource
            postInvalidate()
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

        // Clearing the bitmap when a load starts hides the previous decoration while the new one
        // loads.
        override fun onLoadStarted(placeholder: Drawable?) {
            // 为了区分此次加载还是上次加载，故保留图片的URL
            decoration = null
            invalidate()
        }
    }

    /**
     * RESOURCE caches the decoded resource on disk rather than the original data.
     */
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    companion object{
        private val defaultScaleType = ImageView.ScaleType.CENTER_CROP
        private val bitmapConfig = Bitmap.Config.ARGB_8888
    }
}
