/*
 * Receives AutoSizeEditLayout's line-limit callbacks and keeps exactly one of editLayout and
 * textInput visible in PostTextFragment's binding.
 */
package com.news.publication.ui

import android.view.View
import com.news.publication.widget.AutoSizeEditLayout

/**
 * Shows the text on its background while it has one and fits, and as plain text otherwise; the
 * background is posted only while the edit layout shows.
 */
class VisibleListener(private val fragment: PostTextFragment) : AutoSizeEditLayout.VisibleListener {
    /**
     * Past the limit, editing moves to textInput; onLineLimitOk reverses both visibilities.
     */
    override fun onLineLimitExceeded() {
        fragment.binding.editLayout.visibility = View.GONE
        fragment.binding.textInput.visibility = View.VISIBLE
    }

    override fun onLineLimitOk() {
        fragment.binding.editLayout.visibility = View.VISIBLE
        fragment.binding.textInput.visibility = View.GONE
    }
}
