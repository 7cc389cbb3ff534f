/*
 * Builds each tab view fresh from item_history_tab and asks the fragment's pager adapter for the
 * title at the same position, so tabs and pages stay in step.
 */
package video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.fentedex.news.video.tablayout.VideoTabLayout
import com.fentedex.news.video.ui.VideosFragment
import com.galviza.news.more.ke.R

/** One tab title of the video channels: the channel name that the fragment's pager gives. */
class VideoTitleAdapter(private val fragment: VideosFragment) : VideoTabLayout.TitleAdapter {

    override fun getTitleView(parent: ViewGroup, position: Int): View {
        val tab = LayoutInflater.from(parent.context).inflate(R.layout.item_history_tab, parent, false)
        // Looked up on every call; before the fragment's view exists, or while no adapter is set,
        // the title is null and the tab shows no text.
        val pager = fragment.view?.findViewById<RtlViewPager>(R.id.viewPager)
        tab.findViewById<TextView>(R.id.tv_title).text = pager?.adapter?.getPageTitle(position)
        return tab
    }
}
