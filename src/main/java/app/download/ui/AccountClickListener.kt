/*
 * Click listener that walks the delete-account activity through its pages by rewriting the
 * activity's accountType string and redrawing the list.
 */
package app.download.ui

import android.view.View
import com.fentedex.common.account.AccountManager
import com.fentedex.news.user.DAccountActivity

/**
 * Confirm button of the delete-account screen (type 1): each press moves to the next page of
 * notices, and the press on the last page signs the account out and closes the screen.
 */
class AccountClickListener(private val activity: DAccountActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only "type_first" and "type_second" advance; any other value, null included, counts as
        // the last page.
        when (activity.accountType) {
            "type_first" -> {
                activity.accountType = "type_second"
                activity.refreshList()
            }
            "type_second" -> {
                activity.accountType = "type_third"
                activity.refreshList()
            }
            else -> {
                // Logout runs first, and then the screen closes.
                AccountManager.getInstance().logout()
                activity.finish()
            }
        }
    }
}
