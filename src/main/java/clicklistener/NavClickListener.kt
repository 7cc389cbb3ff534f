/*
 * Click handler in which action picks the cast of target: 0 finishes the activity of a comments
 * title holder's adapter, if there is one; any other value calls onBackPressed on a
 * RelatedVideoActivity.
 */
package clicklistener

import android.view.View
import com.fentedex.news.newsdetail.original.OriginalCommentsAdapter
import com.fentedex.news.video.ui.RelatedVideoActivity

internal class NavClickListener(private val target: Any, action: Int) : View.OnClickListener {
    private val action: Int

    init {
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as OriginalCommentsAdapter.TitleViewHolder).adapter.activity?.finish()
            }
            else -> {
                (target as RelatedVideoActivity).onBackPressed()
            }
        }
    }
}
