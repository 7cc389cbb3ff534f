/*
 * Runs a foreground service whose ongoing notification shows download progress; tapping it opens
 * the splash screen with a download-center link. onCreate builds the notification from a
 * RemoteViews layout chosen by platform version and enters the foreground state. Each
 * onStartCommand reads a DownloadNotifyModel extra, rewrites the content text with the remaining
 * and error counts, and reposts under the same id. It stops the service when no tasks remain or no
 * model arrives. onDestroy leaves the foreground state and removes the notification.
 */
package com.fentedex.news.download.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util.DisplayFormatter
import app.util.PendingIntentFlags
import com.fentedex.news.App
import com.fentedex.news.activity.SplashActivity
import com.fentedex.news.download.model.DownloadNotifyModel
import com.galviza.news.more.ke.R

class DownloadNotifyService : Service() {
    /**
     * Built once in onCreate. onStartCommand edits its content view and reposts it, so onCreate
     * must run before the first command.
     */
    private lateinit var notifycation: Notification
    private var notifyModel: DownloadNotifyModel? = null
    /**
     * Serves as both the PendingIntent request code and the foreground notification id, so every
     * repost replaces the same notification.
     */
    private val requestCode = 0x77
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @SuppressLint("RemoteViewLayout")
    override fun onCreate() {
        // Android 12 and later get a separate layout. Both layouts are written through the same
        // view ids below.
        val remoteView: RemoteViews = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(packageName, R.layout.layout_notify_download_s)
        } else {
            RemoteViews(packageName, R.layout.layout_notify_download)
        }

        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("url", "morebuzz://download_center")
        }

        // Reusing requestCode with FLAG_UPDATE_CURRENT updates the extras of an existing matching
        // PendingIntent instead of adding another one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        remoteView.setTextViewText(R.id.tv_title, resources.getString(R.string.downloading))
        remoteView.setTextViewText(R.id.tv_tips, resources.getString(R.string.click_to_view_details))

        val builder = NotificationCompat.Builder(App.getAppContext())
            .setContent(remoteView)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notify)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setContentIntent(pendingIntent)

        // Notification channels exist only from Android O. Creating one again with the same id
        // does not add a second channel, so this can run on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.createChannel(this)
            builder.setChannelId(NotificationChannelHelper.channelId)
        }

        notifycation = builder.build()
        // The ongoing notification keeps the service in the foreground until onDestroy.
        startForeground(requestCode, notifycation)
        super.onCreate()
    }

    override fun onDestroy() {
        // Passing true also removes the ongoing notification, not just the foreground state.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Gives null when the extra is missing or when the system restarts the service with a null
        // intent. Both cases end in stopSelf below.
        notifyModel = intent?.getSerializableExtra("Extral_Model") as DownloadNotifyModel?

        if (notifyModel != null) {
            // Example: remain 3 and error 1 show the remaining text for 3, then " , " and the
            // error text for 1. With error 0, only the remaining part shows. Zero remaining stops
            // the service even if errors exist.
            if (notifyModel!!.remainTaskCount > 0) {
                val model = notifyModel as DownloadNotifyModel
                val displayText = StringBuilder()
                displayText.append(
                    resources.getString(
                        R.string.remaining_count,
                        model.remainTaskCount
                    )
                )
                if (model.errorTaskCount > 0) {
                    displayText.append(" , ")
                    displayText.append(
                        resources.getString(
                            R.string.error_count,
                            model.errorTaskCount
                        )
                    )
                }
                // The built notification's RemoteViews changes here, and the notification is
                // posted again so the new text is shown.
                notifycation.contentView.setTextViewText(R.id.tv_content, displayText.toString())
                startForeground(requestCode, notifycation)
            } else {
                stopSelf()
            }
        } else {
            stopSelf()
        }
        // The default Service return lets the system restart the service after it is killed; such
        // a restart delivers the null intent handled above.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The channel has high importance, bypasses do-not-disturb, is hidden on the lock screen, and
     * has no sound or vibration.
     */
    private object NotificationChannelHelper {
        val channelId = "dl_download_id"

        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannel(context: Context) {
            // The channel name shown in system settings comes from the common app_name string.
            val channelName = DisplayFormatter.getFormattedString(context, com.tornetra.common.R.string.app_name)
            val channel = NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_HIGH
            )
            channel.setBypassDnd(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.enableVibration(false)
            channel.setSound(null, null)
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
    }
}
