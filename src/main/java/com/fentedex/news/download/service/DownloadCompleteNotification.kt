/*
 * Holds a receiver that handles the click_content_delete action. It cancels the notification whose
 * id arrives in the push_id extra, then unregisters itself from the application context.
 */
package com.fentedex.news.download.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fentedex.news.App

class DownloadCompleteNotification {
    class RemoveDownloadDeleteReceiver : BroadcastReceiver() {
        private val actionName = "click_content_delete"
        private val pushIdKey = "push_id"

        init {
            Intent(actionName)
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            if (intent.action == actionName) {
                // If the extra is missing, this gives -1, so cancel is called with id -1.
                val extraDataInt = intent.getIntExtra(pushIdKey, -1)
                val baseApp = App.getAppContext()
                val notificationManager =
                    baseApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(extraDataInt)
                // The receiver unregisters after the first matching broadcast, so later deletes
                // need a new registration. The app context must hold the registration, or
                // unregisterReceiver throws.
                baseApp.unregisterReceiver(this)
            }
        }
    }
}
