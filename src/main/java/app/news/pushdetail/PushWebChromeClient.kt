/*
 * Drives the push page's progress bar from WebView progress. Once progress passes 70, it fills the
 * bar and posts an OfflineTask to the main thread after 100 ms.
 */
package app.news.pushdetail

import android.view.View
import android.webkit.WebView
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import app.floating.OfflineTask
import app.webview.FullscreenChromeClient

class PushWebChromeClient(private val activity: PushNewsDetailActivity) : FullscreenChromeClient() {
    /**
     * Set while progress is below 70, so the finishing step runs once per rise from below 70.
     */
    private var loadingFinished = false
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        activity.pushBinding.loadingView.hide()
        // Example: 30 shows the bar at 30 and sets the flag. Then 80 clears the flag, sets 100 and
        // posts the task. A later 100 returns early.
        if (newProgress >= 70) {
            if (!loadingFinished) {
                return
            }
            loadingFinished = false
            activity.pushBinding.progressBar.setProgress(100)
            ThreadUtils.postToMainDelayed(OfflineTask(activity, 1), 100)
        } else {
            activity.pushBinding.progressBar.setProgress(newProgress)
            activity.pushBinding.progressBar.visibility = View.VISIBLE
            if (!loadingFinished) {
                loadingFinished = true
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
