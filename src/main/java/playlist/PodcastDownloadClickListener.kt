/*
 * Reports the download click for the audio, then runs the account manager's after-login step with
 * a listener tied to this activity and audio.
 */
package playlist

import android.view.View
import com.fentedex.common.account.AccountManager
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.AudioVO
import com.fentedex.news.listening.activity.PodcastDetailActivity

internal class PodcastDownloadClickListener(private val audio: AudioVO, private val activity: PodcastDetailActivity) : View.OnClickListener {

    override fun onClick(value: View) {
        val builder = Report.Builder()
        builder.itemId = audio.id
        builder.itemType = "6"
        builder.action = "button_click"
        builder.page = "podcast_detail_download"
        // The source page is "login" when an account is already signed in and null otherwise.
        builder.sourcePage = if (AccountManager.getInstance().currentAccount() != null) "login" else null
        ReportUtils.report(builder.build())
        AccountManager.getInstance().runAfterLogin(activity, PodcastDetailActivity.AudioOpenAccountListener(activity, audio))
    }
}
