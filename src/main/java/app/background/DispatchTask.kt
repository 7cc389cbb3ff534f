/*
 * Runs one of five actions picked by what, casting obj to the type that branch needs; a code
 * paired with the wrong object fails with ClassCastException when run.
 */
package app.background

import app.chat.send.ChatMessageStore
import com.fentedex.news.chat.data.ChatMessage
import com.fentedex.news.listening.presenter.ListenChannelPresenter
import com.fentedex.news.web.jsplugin.JsPluginLifecycle
import notifier.ReadyNotifier

class DispatchTask(val obj: Any, val what: Int) : Runnable {

    override fun run() {
        when (what) {
            0 -> {
                val notifyService = obj as DownloadNotifyController
                // Code 0 decrements remainTaskCount before restarting the notification service;
                // startNotifyService resets the model once the count reaches zero.
                notifyService.notifyModel.remainTaskCount--
                notifyService.startNotifyService()
            }
            1 -> {
                ChatMessageStore.saveMessage(obj as ChatMessage)
            }
            2 -> {
                val presenter = obj as ListenChannelPresenter
                ListenChannelPresenter.handleRefreshError(presenter)
            }
            3 -> {
                val plugLifecyle = obj as JsPluginLifecycle
                plugLifecyle.webView?.loadUrl("javascript:main();")
            }
            else -> {
                // Every code above 3 lands here, so each of them expects a ReadyNotifier.
                val notifier = obj as ReadyNotifier
                notifier.ready = true
                notifier.notifyReady()
            }
        }
    }
}
