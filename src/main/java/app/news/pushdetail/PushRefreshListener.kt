package app.news.pushdetail

import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

class PushRefreshListener(private val activity: PushNewsDetailActivity) : uf.b_2 {

    /**
     * Every event hides the bottom sheet; the argument is not read.
     */
    override fun l1(it: pf.i_2) {
        activity.hideBottomSheet()
    }

}
