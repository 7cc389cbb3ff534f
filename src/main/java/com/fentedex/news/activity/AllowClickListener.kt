/*
 * Handles the allow button of the ongoing-notification dialog. It commits
 * ONGOING_NOTIFICATION_SWITCH as true, which stops showOngoingNotificationDialog from offering the
 * dialog again, then dismisses it.
 */
package com.fentedex.news.activity

import android.content.DialogInterface
import android.content.SharedPreferences
import com.fentedex.common.widget.CommonDialogFragment

class AllowClickListener(private val preferences: SharedPreferences): CommonDialogFragment.Builder.OnClickListener() {

    override fun onClick(dialog: DialogInterface) {
        preferences.edit().putBoolean("ONGOING_NOTIFICATION_SWITCH", true).commit()
        dialog.dismiss()
    }
}
