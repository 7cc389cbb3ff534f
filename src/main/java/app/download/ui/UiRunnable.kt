/*
 * Runs one of six unrelated jobs, chosen by type, and each job casts data to the class it needs.
 * The jobs are: removing a download from every store, marking a task in DownloadUtils.statusMap,
 * showing a no-more state, resizing a profile app bar, showing a drag tip in full-screen video,
 * and syncing an AutoSizeEditLayout. A type that does not match the data throws
 * ClassCastException.
 */
package app.download.ui

import com.fentedex.common.BaseApp
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.LoadMoreView
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.listening.presenter.ListenGatherPresenter
import com.fentedex.news.user.UserInfoFragment
import com.fentedex.news.video.ui.FullScreenVideoActivity
import com.news.publication.widget.AutoSizeEditLayout
import com.galviza.news.more.ke.R
import download.DownloadManager
import com.fentedex.news.download.room.DownloadDataBase
import download.task.DownloadTask
import app.download.model.DownloadRecord
import app.download.room.DownloadDatabaseHolder
import app.download.ui2.DownloadUtils
import video.DragTouchInterceptor
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class UiRunnable(private val data:Any,private val type:Int):Runnable {
    override fun run() {
        when(type){
            0->{
                val record = data as DownloadRecord
                val instance = DownloadManager.getInstance(BaseApp.getAppContext())
                // The record's url is the key for all four steps. The running task is cancelled
                // first, then its breakpoint rows, its task entry and file path, and its download
                // row are removed.
                val key = record.url
                instance.cancel(key)
                DownloadDatabaseHolder.getDatabase().breakPointDao().deleteByUrl(key)
                // The path is null when the record has no downloadState.
                DownloadUtils.removeTask(key, record.downloadState?.path)
                DownloadDataBase.getInstance().getDownloadDao().deleteByUrl(key)
            }
            1->{
                val task = data as DownloadTask
                DownloadUtils.statusMap[task.key] = "3"
            }
            2->{
                ListenGatherPresenter.showEmptyNoMoreInfo(data as LoadMoreView?)
            }
            3->{
                val fragment = data as UserInfoFragment
                var editLayoutParams = fragment.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
                // The height is rebuilt from headerHeight on each run, so repeated calls do not
                // add up.
                editLayoutParams.height = fragment.headerHeight
                if (fragment.userTagView.visibility == View.VISIBLE) {
                    editLayoutParams.height += Math.max(
                        0,
                        fragment.userTagView.lineHeight * fragment.userTagView.lineCount
                    )
                }
                // Only bio lines past the second add height. Example: header 600 plus tags 2 × 40
                // = 80 plus a five-line bio at 30 adds 90, for a total of 770. A one-line bio
                // gives -30, which is clamped to 0.
                editLayoutParams.height += Math.max(
                    0,
                    fragment.bioView.lineHeight * (fragment.bioView.lineCount - 2)
                )
                fragment.appBarLayout.layoutParams = editLayoutParams
                fragment.appBarLayout.requestLayout()

            }
            4->{
                val activity = data as FullScreenVideoActivity
                val autoPlay = FullScreenVideoActivity.autoPlay
                // A finishing activity skips the tip, but scheduleDelayedTasks still runs.
                if (!activity.isFinishing) {
                    val inflate = LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_fragment_tip, null, false)
                    val textView = inflate.findViewById<TextView>(R.id.tvb)
                    textView.text = BaseApp.getAppContext().getString(R.string.drag_up_to_switch)
                    activity.popupWindow = PopupWindow(inflate, -2, -2)
                    activity.popupWindow!!.setTouchInterceptor(DragTouchInterceptor(activity))
                    activity.popupWindow!!.showAtLocation(
                        activity.binding.container, Gravity.CENTER,
                        0, 0
                    )
                    // Records in the video preferences when the tip was shown, in milliseconds.
                    PreferenceUtils.getVideoPreferences().edit()
                        .putLong("full_screen_video_scroll_time", System.currentTimeMillis()).apply()
                }
                activity.scheduleDelayedTasks()
            }
            else->{
                val layout = data as AutoSizeEditLayout
                // textSize is already in pixels, so COMPLEX_UNIT_PX copies it without scaling.
                layout.editText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    layout.measureTextView.textSize
                )
                val lineListener = layout.mVisibleListener
                if (lineListener != null) {
                    val lineCount = layout.getlineCount()
                    // A null background, or more than 10 lines, reports the limit as exceeded.
                    // With a background set, 11 lines fails and 10 passes.
                    if (layout.background==null||lineCount > 10) {
                        lineListener.onLineLimitExceeded()
                    } else {
                        lineListener.onLineLimitOk()
                    }
                }
            }
        }
    }

}
