/*
 * Runs one of six deferred UI actions, selected by kind, and casts target to the type that branch
 * expects. The branches advance the floating-ball queue and decide which feed item gets a comment
 * prompt. Others refresh a load-more view, scroll a news page to its comments, step the hot-search
 * index or update a player control view.
 */
package app.floating

import android.view.View
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ActivityTracker
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.adapter.LoadMoreView
import com.fentedex.news.fragment.FragmentHolder
import com.fentedex.news.listening.presenter.ListenHomePresenter
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.news.player.exo.original.api.PlayerControlView
import search.PollingState
import config.ConfigManager

class MultiActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                runLegacy00()
            }

            1 -> {
                runLegacy01()
            }

            2 -> {
                runLegacy02()
            }

            3 -> {
                runLegacy03()
            }

            4 -> {
                runLegacy04()
            }

            else -> {
                runLegacy05()
            }
        }
    }

    private fun runLegacy00() {
        val controller = target as FloatBallController
        val taskUrlList = FloatBallController.taskUrlList
        // With two or more URLs, the head is dropped and the ball is refreshed for the next one.
        // With one or none, both queues are emptied and the ball is hidden.
        if (taskUrlList.size > 1) {
            val url = taskUrlList[0]
            FloatBallController.removeTask(url)
            controller.refreshFloat()
        } else {
            FloatBallController.pendingTasks.clear()
            taskUrlList.clear()
            controller.floatView.setBallVisibility(View.INVISIBLE)
        }
    }

    private fun runLegacy01() {
        val holder = target as FragmentHolder
        val currentTimeMillis = System.currentTimeMillis()
        val fragment = holder.fragment
        // Fires only when the fragment has been unused for feed_comment_delay_mill ms and the app
        // has been in the foreground for feed_comment_trigger_second seconds. That second setting
        // is in seconds, hence the times 1000.
        if (currentTimeMillis - fragment.unusedTime >= ConfigManager.getInstance().getLong("feed_comment_delay_mill")
            && System.currentTimeMillis() - ActivityTracker.getInstance(BaseApp.getAppContext()).foregroundStartTime
            >= ConfigManager.getInstance().getLong("feed_comment_trigger_second") * 1000L
        ) {
            var position = fragment.pageIndex
            val layoutManager = fragment.recyclerView.layoutManager
            if (layoutManager != null) {
                val view = layoutManager.findViewByPosition(fragment.pageIndex)
                val view1 = layoutManager.findViewByPosition(fragment.pageIndex)
                if (view != null && view1 != null) {
                    val top = view.top
                    val bottom = view.bottom
                    val height = view.height
                    // If the current item has scrolled up so that less than half of it remains,
                    // the next position is chosen. For example, height 800, top -500 and bottom
                    // 300 give 0.375, so it moves on. The height > 0 check avoids dividing by
                    // zero.
                    if (top <= 0) {
                        // Less than half of the item is left on screen: move to the next one.
                        if (bottom <= DimenUtils.getScreenHeight(BaseApp.getAppContext()) && height > 0 && bottom * 1.0f / height < 0.5f) {
                            position++
                        }
                    }
                }
            }
            fragment.presenter.showComment(position)
        }
    }

    private fun runLegacy02() {
        ListenHomePresenter.updateLoadMoreView(target as LoadMoreView)
    }

    private fun runLegacy03() {
        (target as NewsDetailActivity).scrollToComments()
    }

    private fun runLegacy04() {
        val state = target as PollingState
        val count = state.currentIndex
        // Nothing happens until both the index and a non-empty hot-search list have values.
        if (count.value != null) {
            val list = state.hotSearches
            if (list.value != null && (list.value as List<*>).size > 0) {
                val intValue = count.value as Int
                // Wraps to 0 instead of overflowing at Int.MAX_VALUE. postValue lets this run off
                // the main thread.
                count.postValue(if (intValue != Int.MAX_VALUE) intValue + 1 else 0)
                // Reschedules itself every 5 s only while something observes the index, first
                // removing any pending copy from the ThreadUtils handler. Once observers are gone,
                // the cycle stops.
                if (count.hasActiveObservers()) {
                    val handler = ThreadUtils.getInstance().handler
                    val task = state.refreshTask
                    handler.removeCallbacks(task)
                    ThreadUtils.postDelayed(task, 5000L)
                }
            }
        }
    }

    private fun runLegacy05() {
        val view = target as PlayerControlView
        view.onScheduledUpdate()
    }
}
