/*
 * Same toolbar fade as the homepage, applied to LocationActivity's toolbar background.
 */
package com.fentedex.news.follow.homepage

import com.google.android.material.appbar.AppBarLayout

class LocationOffsetListener(private val activity: LocationActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 gives alpha 128, and an offset of -totalScrollRange gives alpha 255.
        val ratio = -verticalOffset * 1f / appBarLayout.totalScrollRange
        val alpha = (ratio * 127 + 128).toInt()
        activity.binding.headerBinding.toolbarBackground.setBackgroundColor(0x1B1E25 or (alpha shl 24))
    }
}
