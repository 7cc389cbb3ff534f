/*
 * Click handler shared by several screens; the action code given at construction picks how target
 * is cast and what a click does. 0 and 3 open a comment input dialog, 1 restarts search, 2 opens
 * the badges page, and any other code switches tabs in a VideoTabLayout. target must have the type
 * its action expects, or the cast throws.
 */
package clicklistener

import android.net.Uri
import android.view.View
import androidx.fragment.app.CommentInputDialogFragment
import app.config.FeatureFlags
import app.country.CountryManager
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.search.ui.SearchResultActivity
import com.fentedex.news.user.UserInfoFragment
import com.fentedex.news.video.adapter.CommentsGroupViewHolder
import com.fentedex.news.video.tablayout.VideoTabLayout

internal class TabClickListener(private val target: Any, action: Int) : View.OnClickListener {
    private val action: Int

    init {
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                CommentInputDialogFragment.newInstance((target as OriginalCommentsFragment).article)
                    .show(target.childFragmentManager, target.tag)
            }
            1 -> {
                val activity = target as SearchResultActivity
                SearchActivity.Navigator.start(activity, 0, activity.queryStr, null)
            }
            2 -> {
                val fragment = target as UserInfoFragment
                val router = fragment.uiRouter
                // Without a router nothing happens, not even the report. With language en, country
                // US and user id 42, the opened URI ends in "?lang=en&country=US&uid=42".
                if (router != null) {
                    val builder = Report.Builder()
                    builder.category = if (fragment.isMe) "self" else "others"
                    builder.action = "button_click"
                    builder.referrer = "me_page_badge"
                    ReportUtils.submitReport(Report(builder))
                    router.openUri(Uri.parse(FeatureFlags.badgesUrl + "?lang=" + CountryManager.getLanguage2() + "&country=" + CountryManager.getSavedCountryCode() + "&uid=" + fragment.userId), null)
                }
            }
            3 -> {
                val holder = target as CommentsGroupViewHolder
                val data = holder.data
                if (data != null) {
                    // The tag is "TAG_VIDEO" when contentType is 1 and "TAG_ARTICLE" for any other
                    // value; a holder without data ignores the click.
                    CommentInputDialogFragment.newInstance(data.circle)
                        .show(holder.activity.supportFragmentManager, if (data.circle.contentType == 1) "TAG_VIDEO" else "TAG_ARTICLE")
                }
            }
            else -> {
                val activity = target as VideoTabLayout
                // This is -1 when the clicked view is not a direct child of the tab container, and
                // then the click is ignored.
                val index = activity.tabContainer.indexOfChild(v)
                if (index == -1) {
                    return
                }
                // A tap on another tab moves the pager there and calls onTabSelect; a tap on the
                // tab already shown calls selectPage instead. viewPager must be non-null here.
                if (activity.viewPager!!.currentItem != index) {
                    activity.viewPager!!.setCurrentItem(index, false)
                    activity.listener?.onTabSelect(index)
                    return
                }
                if (activity.listener != null) {
                    (activity.listener ?: return).selectPage(index)
                }
            }
        }
    }
}
