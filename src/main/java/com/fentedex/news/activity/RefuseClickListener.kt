/*
 * Handles the refuse button of the ongoing-notification dialog. It commits
 * ONGOING_NOTIFICATION_SWITCH as false and dismisses; the dialog's count and 30-day limits decide
 * later shows.
 */
package com.fentedex.news.activity

import android.content.DialogInterface
import android.content.SharedPreferences
import com.fentedex.common.widget.CommonDialogFragment

class RefuseClickListener(private val preferences: SharedPreferences): CommonDialogFragment.Builder.OnClickListener() {

    override fun onClick(dialog: DialogInterface) {
        preferences.edit().putBoolean("ONGOING_NOTIFICATION_SWITCH", false).commit()
        dialog.dismiss()
    }
}
