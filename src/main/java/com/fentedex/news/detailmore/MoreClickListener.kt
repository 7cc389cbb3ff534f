/*
 * Routes one click to one of four actions chosen by an integer type: it casts the untyped target
 * to the class that type expects, then calls that class's close, back, open-tribes or finish
 * action.
 */
package com.fentedex.news.detailmore

import android.view.View
import com.fentedex.common.account.AccountManager
import com.fentedex.news.explore.VideoActivity
import com.fentedex.news.tribe.MyTribesActivity
import com.fentedex.news.tribe.adapter.holder.MyTribesViewHolder
import com.news.publication.ui.SelectAuthorityActivity

class MoreClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A target of the wrong class throws ClassCastException; every type other than 0, 1 or 2,
        // negatives included, finishes a SelectAuthorityActivity.
        when(type) {
            0 -> {
                (target as MoreDialogFragment).closeDialog()
            }
            1 -> {
                (target as VideoActivity).onBackPressed()
            }
            2 -> {
                val task = target as MyTribesViewHolder
                // Opens the tribes list for the signed-in user's id, using the holder's item view
                // as the context.
                MyTribesActivity.start(
                        task.itemView.context, AccountManager.getInstance().userId)
            }
            else -> {
                (target as SelectAuthorityActivity).finish()
            }
        }
    }
}
