/*
 * Keeps an in-memory map from download URL to status text, filled from the breakpoint table by
 * loadStatusMap and read through getStatus, isCompleted and isInProgress. removeTask drops an
 * entry and undoes its side effects: the pending-error counter, the media scan on older Android
 * and the cover file. formatDuration turns seconds into clock text. showFlyAnimation places a
 * round thumbnail over a view and hands it to the floating ball's runnable.
 */
package app.download.ui2

import app.download.room.DownloadDatabaseHolder
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.AppCompatImageView
import app.background.DownloadNotifyController
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.MediaStoreUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galviza.news.more.ke.R
import download.DownloadManager
import executor.TaskExecutor
import app.floating.BallFlyRunnable
import app.floating.FloatBallController
import locale.LocaleUtils
import java.io.File

object DownloadUtils {
    /**
     * Filled by loadStatusMap with each stored task's URL as key and its status number as decimal
     * text.
     */
    @JvmField
    val statusMap = HashMap<String, String>()

    @JvmStatic
    fun getStatus(url: String?): String {
        // Unknown or null keys fall back to "0", which neither isCompleted nor isInProgress
        // accepts.
        return statusMap.get(url) ?: "0"
    }

    @JvmStatic
    fun removeTask(path: String?, cover: String?) {
        statusMap.remove(path)
        // A path still listed as pending is taken off that list and the error task count drops by
        // one; paths not listed leave the count unchanged.
        val pendingNames = DownloadNotifyController.pendingNames
        if (pendingNames.contains(path)) {
            pendingNames.remove(path)
            DownloadNotifyController.notifyModel.let {
                it.errorTaskCount = it.errorTaskCount - 1
            }
        }
        // Before API 29 the media scanner has to be told about the file explicitly
        if (Build.VERSION.SDK_INT < 29) {
            BaseApp.getAppContext()
                .sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        MediaStoreUtils.createMoviesFileUri(path)
                    )
                )
        }

        // Without a cover path there is nothing more to clean up.
        if (TextUtils.isEmpty(cover)) {
            return
        }

        val file = File(cover)
        // Deletion runs on the executor so disk work stays off the calling thread, and any failure
        // is swallowed.
        TaskExecutor.execute {
            try {
                file.delete()
            } catch (th: Throwable) {
            }

            // A second delete is tried only when the file survived the first.
            if (!file.exists()) {
                return@execute
            }

            try {
                file.delete()
            } catch (th2: Throwable) {
            }
        }
    }

    @WorkerThread
    @JvmStatic
    fun loadStatusMap() {
        // Reads every stored breakpoint row, which is why the method is marked for a worker
        // thread; existing keys are overwritten, and entries missing from the table are kept.
        BaseApp.getAppContext().let {
            DownloadDatabaseHolder.getDatabase().breakPointDao().all.forEach { task ->
                statusMap.put(task.url, task.status.toString())
            }
        }
    }

    @JvmStatic
    fun isCompleted(status: String): Boolean {
        try {
            val statusInt: Int = Integer.parseInt(status)
            // Only the text of 6 counts; non-numeric text such as "abc" lands in the catch and
            // gives false.
            if (statusInt == 6) {
                return true
            }
        } catch (e: Exception) {
            // Not an int
        }
        return false
    }

    @JvmStatic
    fun isInProgress(status: String): Boolean {
        try {
            val statusInt: Int = Integer.parseInt(status)
            // Statuses 1, 2 and 3 count; anything else, including unparsable text, gives false.
            if (statusInt == 1
                || statusInt == 2
                || statusInt == 3
            ) {
                return true
            }
        } catch (e: Exception) {
            // Not an int
        }
        return false
    }

    @JvmStatic
    fun formatDuration(duration: Int): String {
        var duration = duration
        var hour = 0
        // Seconds are split off first, the rest is minutes, and hours are split off only at 60
        // minutes or more. For 3725: s = 5, minutes = 62, then hour = 1 and minutes = 2, giving
        // "01:02:05".
        val s = duration % 60
        duration /= 60
        if (duration >= 60) {
            hour = duration / 60
            duration %= 60
        }
        val sb = StringBuilder()
        // The hour part appears only when non-zero, so 65 gives "01:05"; hours above 9 print
        // unpadded, so 36000 gives "10:00:00".
        if (hour > 0) {
            if (hour > 9) {
                sb.append(hour.toString())
                sb.append(":")
            } else {
                sb.append("0$hour:")
            }
        }
        if (duration > 0) {
            if (duration > 9) {
                sb.append(duration.toString())
                sb.append(":")
            } else {
                sb.append("0$duration:")
            }
        } else {
            // Zero minutes still print as "00:", so 0 gives "00:00".
            sb.append("00:")
        }
        if (s > 9) {
            sb.append(s.toString())
        } else {
            sb.append("0$s")
        }
        return sb.toString()
    }

    @JvmStatic
    fun showFlyAnimation(yourView: View, yourImage: String) {
        val location = IntArray(2)
        // The view's top-left screen corner becomes the thumbnail's start point and is also passed
        // to the runnable.
        yourView.getLocationOnScreen(location)
        val x = location[0].toFloat()
        val y = location[1].toFloat()

        // Without a floating ball, or without its activity, nothing is shown.
        val floatView = FloatBallController.instance ?: return

        floatView.activity?.let {
            val codeImg = AppCompatImageView(it)
            // The thumbnail starts hidden; it is added to the layout below and handed to
            // BallFlyRunnable.
            codeImg.visibility = View.INVISIBLE
            codeImg.setImageResource(R.drawable.add_alert)
            val params = FrameLayout.LayoutParams(
                DimenUtils.dp2px(32, it),
                DimenUtils.dp2px(32, it)
            )

            // With end gravity in a left-to-right layout, the end margin is screen width minus x
            // minus the 32 dp icon width, so the icon's left edge lands at x: on a 1080 px screen
            // with x = 200 and 32 dp = 96 px, the margin is 784. In right-to-left layouts the end
            // is the left side, so the margin is x itself.
            if (LocaleUtils.isRtl(it)) {
                params.marginEnd = x.toInt()
            } else {
                params.marginEnd = DimenUtils.getScreenWidth(it) - x.toInt() - DimenUtils.dp2px(
                    32, it
                )
            }
            params.topMargin = y.toInt()
            params.gravity = Gravity.END

            ImageLoader.loadTransformedImage(
                it,
                yourImage,
                codeImg,
                R.drawable.ic_download_default,
                R.drawable.ic_download_default,
                CircleCrop()
            )

            FloatBallController.findContentFrame(floatView.activity)?.let {
                it.addView(codeImg, params)
                // Bringing the ball to the front after the add keeps the thumbnail from covering
                // it; if no content frame is found, the image is never attached.
                it.bringChildToFront(floatView.floatView)
            }

            val screenPosition = IntArray(2)
            val clBall = floatView.floatView.binding.clBall
            // Posting queues the runnable on the ball view's thread, so it runs after the
            // thumbnail has been added.
            clBall.post(
                BallFlyRunnable(
                    clBall,
                    screenPosition,
                    floatView,
                    x,
                    y,
                    codeImg
                )
            )
        }
    }

}
