/*
 * Follow-button click handler that closes the activity's follow tip popup. It also stores 2 under
 * the tip show-count key.
 */
package com.fentedex.news.follow.homepage

import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.widget.FollowButton

class FollowTipDismissListener(private val activity: BaseTopicActivity) :
    FollowButton.ClickListener {

    override fun onClick() {
        // With no popup, the click leaves both the popup and the stored count untouched.
        if (activity.hintPopup != null) {
            activity.hintPopup!!.dismiss()
            PreferenceUtils.getPreferences()
                .edit()
                .putInt("sp_key_follow_tip_show_times", 2)
                .apply()
        }
    }
}
