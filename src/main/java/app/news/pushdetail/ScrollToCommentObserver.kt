/*
 * When the view model signals true, reports exposed recommendations and scrolls the push detail
 * list to the first comments item.
 */
package app.news.pushdetail

import androidx.lifecycle.Observer
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

class ScrollToCommentObserver(private val activity: PushNewsDetailActivity) :
    Observer<Boolean?> {


    override fun onChanged(t: Boolean?) {
        if (t == true) {
            val items = activity.viewModel.itemsLiveData.value
            if (items != null) {
                // Only the first match is used. With no items or no comments item, nothing is
                // reported or scrolled.
                for (index in items.indices) {
                    val item = items[index]
                    // 8 marks the comments item
                    if (item?.type == 8) {
                        activity.reportExposedRecommends()
                        activity.pushBinding.recyclerView.scrollToPosition(index)
                        return
                    }
                }
            }
        }
    }

}
