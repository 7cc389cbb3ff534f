/*
 * When the ad layout reports a click, its listener hides the ad container on the push detail page.
 */
package app.news.pushdetail

import android.view.View
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.galviza.ad.NineTwoNineAdLayout

class PushAdLayoutCloseListener(private val activity: PushNewsDetailActivity) :
    NineTwoNineAdLayout.OnAdClickListener {

    override fun onClick(view: View) {
        activity.pushBinding.adContainerRl.visibility = View.GONE
    }

}
