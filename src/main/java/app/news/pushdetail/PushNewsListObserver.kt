/*
 * Keeps the push detail list in step with the view model's items. The first emission creates the
 * adapter and attaches it to the recycler view, and each non-empty list is then submitted to that
 * adapter.
 */
package app.news.pushdetail

import androidx.lifecycle.Observer
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter
import com.fentedex.news.newsdetail.push.PushNewsDetailsViewModel
import app.newsdetail.support.NewsDetailItem

/** Listens to news detail items list which is part of [PushNewsDetailsViewModel] */
class PushNewsListObserver(
    private val activity: PushNewsDetailActivity,
    private val viewModel: PushNewsDetailsViewModel
) : Observer<MutableList<NewsDetailItem<*>>> {

    override fun onChanged(items: MutableList<NewsDetailItem<*>>?) {
        // The adapter is built once. Building it needs articleLiveData to hold a value, or the !!
        // throws.
        if (activity.adapter == null) {
            val adapter = PushNewsDetailAdapter(
                activity,
                viewModel.articleLiveData.value!!
            )
            adapter.reloadListener = activity
            activity.adapter = adapter
            activity.pushBinding.recyclerView.adapter = adapter
        }

        // An empty list leaves the loading view showing and keeps the adapter's previous list.
        if (items!!.isNotEmpty()) {
            activity.pushBinding.loadingView.hide()
            activity.adapter?.submitList(items)
        }
    }
}
