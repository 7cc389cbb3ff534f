/*
 * Handles taps on the floating download ball. When the ball is visible, it opens the download
 * center. It then prunes URLs the download manager no longer knows, and either hides the ball or
 * restarts it. It shares taskUrlList and isStarted with FloatBallController.
 */
package app.floating

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fentedex.common.BaseApp
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.download.floating.view.FloatBallListener
import download.DownloadManager

class FloatBallClickListener(
    val controller: FloatBallController,
    val activity: FragmentActivity
) : FloatBallListener {

    override fun onClick() {
        val view = controller.floatView.binding.clBall
        // A tap on a hidden ball does nothing at all, not even the pruning below.
        if (view.visibility != View.VISIBLE) {
            return
        }
        val intent = Intent(activity, DownloadCenterActivity::class.java)
        intent.putExtra("EXTRA_FROM", "float_ball")
        activity.startActivity(intent)
        val taskUrlList = FloatBallController.taskUrlList
        // Walking from the last index down keeps every index still to be visited valid, even after
        // an entry is removed.
        for (i in taskUrlList.indices.reversed())
        {
            val appContext: Context = BaseApp.getAppContext()
            val manager = DownloadManager.getInstance(appContext)
            val url = taskUrlList[i]
            if (manager.findTaskAnyUrl(url) == null) {
                // Losing the head entry detaches the controller's listener and clears isStarted,
                // so the refresh below starts over with the new head.
                if (i == 0) {
                    val appContext1: Context = BaseApp.getAppContext()
                    val manager1 = DownloadManager.getInstance(appContext1)
                    val firstUrl = taskUrlList[0]
                    val task = manager1.findTaskAnyUrl(firstUrl)
                    task?.removeListener(controller.listener)
                    controller.isStarted = false
                }
                val removed = taskUrlList[i]
                FloatBallController.removeTask(removed)
            }
        }
        if (FloatBallController.taskUrlList.size == 0) {
            // INVISIBLE rather than GONE keeps the ball's layout space.
            controller.floatView.setBallVisibility(View.INVISIBLE)
        } else if (!controller.isStarted) {
                controller.refreshFloat()
        }
    }

    override fun onDismiss() {}
}
