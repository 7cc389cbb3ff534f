/*
 * Closes the push detail screen when its bottom sheet is dragged fully hidden, then reports that
 * close with the article id. Slide offsets are ignored.
 */
package app.news.pushdetail

import android.view.View
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCloseCallback(private val activity: PushNewsDetailActivity) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Only the hidden state counts. The report is built after finish() is requested and
            // reads the article id from the activity's view model.
            activity.finish()
            val builder = Report.Builder()
            builder.itemId = activity.viewModel.articleId
            builder.action = "action_push_pullclose"
            ReportUtils.submitReport(builder.build())
        }
    }
}
