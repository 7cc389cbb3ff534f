/*
 * Routes view clicks to screen actions by an int type fixed at construction; type 1 serves two
 * target classes, type 2 one, and any other type does nothing.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.follow.homepage.AbstractFollowLabelActivity

/**
 * The type picks the action; target must match the class cast for that type.
 */
class ActivityClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The download center's back arrow.
            1 -> when (target) {
                is DownloadCenterActivity -> target.onBackPressed()
                // The Me page's banner opens its link through the deep-link router.
                else -> ((target as com.fentedex.news.adapter.holder.UserCenterAdViewHolder).data as com.fentedex.news.data.UserCenterAdData).linkUrl?.let {
                    // Nothing happens when the banner has no link or no UIBusService is found;
                    // otherwise openUri gets the link and a null second argument.
                    com.fentedex.common.utils.ServiceLocator.getService(com.netease.tech.uibus.UIBusService::class.java)?.openUri(it, null)
                }
            }
            // run makes the activity the receiver, so the two lines below clear its own popup
            // field.
            2 -> (target as AbstractFollowLabelActivity).run {
                // A tap on the post tip closes it; the activity then sees no tip.
                postTipPopup?.dismiss()
                postTipPopup = null
            }
        }
    }
}
