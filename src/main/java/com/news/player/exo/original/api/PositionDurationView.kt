/*
 * Shows playback progress as one "position/duration" label that slides across the layout as
 * playback advances; the constructor inflates and binds it, and layout-editor previews get sample
 * values.
 */
package com.news.player.exo.original.api

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import res.LayoutIds
import app.res3.ViewIds

import playback.PositionDurationSetter

class PositionDurationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), PositionDurationSetter {

    @JvmField
    val textView: TextView

    init {
        inflate(context, LayoutIds.layout_position_duration, this)
        textView = findViewById(ViewIds.text)
        if (isInEditMode) {
            setPositionDuration(1000, 2000, "01:30", "02:00")
        }
    }

    override fun setPositionDuration(positionMs: Long, durationMs: Long, stringForPosition: String, stringForDuration: String) {
        if (positionMs > 0 && durationMs > 0) {
            // Position is divided as a float, so the bias lies between 0 and 1 while position does
            // not exceed duration, e.g. 1000 of 2000 gives 0.5, centering the label.
            val lp = textView.layoutParams as LayoutParams
            // Shift the label horizontally in proportion to the playback progress.
            lp.horizontalBias = positionMs / durationMs.toFloat()
            // Reassigning the layout params is what makes the view apply the new bias.
            textView.layoutParams = lp
            textView.text = "$stringForPosition/$stringForDuration"
        }
    }

    fun setTextBackgroundResource(@DrawableRes resId: Int) {
        textView.setBackgroundResource(resId)
    }
}
