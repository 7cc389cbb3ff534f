/*
 * Darkens the homepage toolbar background as the app bar collapses.
 */
package com.fentedex.news.follow.homepage

import com.google.android.material.appbar.AppBarLayout

class HomepageOffsetListener(private val activity: NewsTopicHomepageActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // ratio runs from 0 when expanded to 1 when collapsed, so alpha runs from 128 to 255. For
        // example, half collapsed gives 191, which goes in the top byte over RGB 0x1B1E25.
        val ratio = -verticalOffset * 1f / appBarLayout.totalScrollRange
        val alpha = (ratio * 127 + 128).toInt()
        activity.binding.headerBinding.toolbarBackground.setBackgroundColor(
            0x1B1E25 or (alpha shl 24)
        )
    }
}
