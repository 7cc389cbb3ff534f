/*
 * Fades the header background in step with how far the app bar has collapsed.
 */
package app.synolor.adapter

import com.fentedex.news.synolor.SynoLorActivity
import com.google.android.material.appbar.AppBarLayout

class TopicOffsetListener(private val activity: SynoLorActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val f = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
        // Alpha runs from 128 when expanded (f = 0) to 255 when fully collapsed (f = 1); the
        // colour channels stay fixed.
        val i1 = (f * 127 + 128).toInt() and 255 shl 24 or (27 shl 16) or (30 shl 8) or 37
        activity.binding.headerContainer.background.setBackgroundColor(i1)
    }
}
