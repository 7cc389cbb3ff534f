/*
 * Shows playback position and duration in two separate labels that the constructor inflates and
 * binds, so both exist before the PositionDurationSetter callback first updates them.
 */
package com.news.player.exo.original.api

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import res.LayoutIds
import app.res3.ViewIds

import playback.PositionDurationSetter

class FullScreenPositionDurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), PositionDurationSetter {
    @JvmField
    val positionText: TextView
    @JvmField
    val durationText: TextView

    init {
        inflate(context, LayoutIds.layout_position_duration2, this)
        positionText = findViewById(ViewIds.tv_position)
        durationText = findViewById(ViewIds.tv_duration)
    }

    override fun setPositionDuration(
        positionMs: Long,
        durationMs: Long,
        stringForPosition: String,
        stringForDuration: String
    ) {
        // A zero or negative position or duration leaves both labels showing their previous text,
        // for example at position 0.
        if (positionMs > 0 && durationMs > 0) {
            positionText.text = stringForPosition
            durationText.text = stringForDuration
        }
    }
}
