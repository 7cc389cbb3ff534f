/*
 * One click handler shared by several screens: the index given at construction picks the action,
 * and the target is cast to the type that action expects. A target that does not match its index
 * fails with ClassCastException on click, and any index outside 0 to 4 is handled as the
 * media-selection case.
 */
package playlist

import android.app.Activity
import android.view.View
import androidx.core.os.ReportHelpers
import app.AppInfo
import app.history.AppUtils
import app.history.DeleteTextHistory
import app.history.SearchHistoryUtils
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.update.UpgradeVersionDialog
import com.google.gson.Gson
import com.news.player.newplayer.BaseView
import com.news.publication.ui.SelectAuthorityActivity
import com.zhihu.matisse.internal.ui.MediaSelectionFragment
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter
import app.core.util.Launcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

internal class ClickActionListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(p1: View) {
        when (index) {
            0 -> (target as PlaylistListDialogFragment).dismiss()
            1 -> {
                val it = target as SearchAutoComplete
                val builder = Report.Builder()
                // The report item id comes from the entry's id, or from its name when the id is
                // null.
                builder.itemId = AppUtils.encodeTruncated(it.id ?: it.name)
                builder.action = "button_click"
                builder.page = "clear_wd"
                ReportUtils.report(Report(builder))
                // Keeps only the stored entries whose name differs from the clicked one, so every
                // entry sharing that name is removed at once.
                val history = SearchHistoryUtils.getTextHistory().filter { search -> search.name != it.name }.toMutableList()
                val json = Gson().toJson(history)
                // saves the remaining history in the background
                Launcher.startDeferred(GlobalScope, Dispatchers.IO, DeleteTextHistory(json, null))
            }
            // Dismisses the upgrade dialog, then reports the close click.
            2 -> {
                (target as UpgradeVersionDialog).dismiss()
                val builder = Report.Builder()
                builder.action = "button_click"
                builder.page = "app_upgrade_dialog_close"
                ReportHelpers.submit(builder)
            }
            3 -> {
                val it = target as BaseView
                AppInfo.open(it.detail)
            }
            4 -> {
                val it = target as SelectAuthorityActivity
                val intent = it.intent
                // Sends the fixed value 3 back as the RESULT extra on the activity's own intent,
                // then updates the highlighted selection before finishing.
                intent.putExtra("RESULT", 3)
                it.setResult(Activity.RESULT_OK, intent)
                it.resetTextColors()
                it.highlightSelection(3)
                it.finish()
            }
            else -> {
                val it = target as MediaSelectionFragment
                // The capture callback is looked up first on the view's context, then on the
                // fragment's parent, and the click does nothing if neither implements it.
                if (p1.context is AlbumMediaAdapter.OnPhotoCapture) {
                    (p1.context as AlbumMediaAdapter.OnPhotoCapture).h0()
                } else if (it.parentFragment is AlbumMediaAdapter.OnPhotoCapture) {
                    (it.parentFragment as AlbumMediaAdapter.OnPhotoCapture).h0()
                }
            }
        }
    }
}
