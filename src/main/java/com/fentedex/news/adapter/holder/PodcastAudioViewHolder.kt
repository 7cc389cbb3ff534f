/*
 * Binds a podcast ListArticle into a compact row with a title, thumbnail, play button state,
 * duration, publisher name, publish time and listen count. initViews sends taps on the play
 * container, the not-interest button and the whole row to onClick. bindItemContent does the full
 * bind. bindPayloads is empty, so payload-only adapter updates leave the row as drawn. A
 * not-interest tap opens the report screen and nothing else. Any other tap marks the article read,
 * opens a topic or detail page, and submits a click report.
 */
package com.fentedex.news.adapter.holder

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.AudioVO
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.SpecialCoverageVOBean
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.synolor.SynoLorActivity
import com.galviza.news.more.ke.R

open class PodcastAudioViewHolder(@NonNull activity: FragmentActivity, @NonNull fragment: Fragment, @NonNull itemView: View) :
  BaseViewHolder<ListArticle>(activity, fragment, itemView), View.OnClickListener {
  lateinit var titleView: TextView
  /**
   * Holds the layout's title colors, which unclicked articles get back when a recycled row is
   * bound.
   */
  lateinit var titleColors: ColorStateList
  lateinit var commentIconView: ImageView
  lateinit var picView: ImageView
  lateinit var normalContainer: View
  lateinit var earphoneView: ImageView
  lateinit var durationView: TextView
  lateinit var sourceView: TextView
  lateinit var publishTimeView: TextView
  lateinit var commentNumView: TextView
  lateinit var notInterestButton: ImageView
  /**
   * Holds the listen icon and count; it is hidden when the listen count is not positive.
   */
  lateinit var commentPicView: View

  final override fun initViews(@NonNull itemView: View) {
    titleView = itemView.findViewById(com.appsflyer.R.id.title)
    titleColors = titleView.textColors
    commentIconView = itemView.findViewById(R.id.comment_icon)
    picView = itemView.findViewById(R.id.pic)
    normalContainer = itemView.findViewById(R.id.listening_normal_container_layout)
    earphoneView = itemView.findViewById(R.id.listening_normal_earphone_view)
    durationView = itemView.findViewById(R.id.listening_duration_view)
    sourceView = itemView.findViewById(R.id.source)
    publishTimeView = itemView.findViewById(R.id.publish_time)
    commentNumView = itemView.findViewById(R.id.comment_num)
    notInterestButton = itemView.findViewById(R.id.not_interest)
    commentPicView = itemView.findViewById(R.id.comment_pic)
    normalContainer.setOnClickListener(this)
    notInterestButton.setOnClickListener(this)
    itemView.setOnClickListener(this)
  }

  final override fun bindItemContent() {
    if (data == null) {
      return
    }
    // The title comes from getTitleForAbTest, not straight from article.title, and the subtitle is
    // then prepended to it.
    val title = BaseViewHolder.getTitleForAbTest(data as ListArticle)
    titleView.text = HashTagTextUtils.prependSubtitle((data as ListArticle), title)
    BaseViewHolder.setViewAlpha(titleView, (data as ListArticle).isClicked)
    titleView.setTextColor(if ((data as ListArticle).isClicked) ColorStateList.valueOf(titleView.resources.getColor(R.color.blue_grey)) else titleColors)
    // A null or empty image list shows the default drawable. Otherwise the first URL is loaded as
    // an avatar image.
    if ((data as ListArticle).imgUrls != null && (data as ListArticle).imgUrls.size > 0) {
      ImageLoader.loadAvatarImage(
        picView, (data as ListArticle).imgUrls[0],
        null, R.drawable.ic_default, R.drawable.ic_default
      )
    } else {
      picView.setImageResource(R.drawable.ic_default)
    }
    // The playing article shows a white earphone on a red background; all others show a black
    // earphone on white.
    if ((data as ListArticle).isAudioPlaying) {
      earphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
      normalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
    } else {
      earphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
      normalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
    }
    val source: ArticleSource? = (data as ListArticle).publisher
    if (source != null) {
      sourceView.text = source.name
    } else {
      // The name is cleared so a recycled row does not keep the previous publisher's name.
      sourceView.text = ""
    }
    publishTimeView.text =
      TimeFormatter.formatConditionalTime(
        (data as ListArticle).postTime,
        true,
        isFollowRecommendSupported
      )
    val audioVO: AudioVO? = (data as ListArticle).audioVO
    if (audioVO != null) {
      durationView.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(audioVO.audioTime)
      // A positive viewNum shows the listen icon and formatted count. Zero or less clears the
      // count and hides its group.
      if (audioVO.viewNum > 0) {
        commentIconView.setImageResource(R.drawable.svg_listen)
        commentNumView.text = DisplayFormatter.formatCountK(audioVO.viewNum)
        commentPicView.visibility = View.VISIBLE
      } else {
        commentNumView.text = ""
        commentPicView.visibility = View.GONE
      }
    } else {
      // Without audio info, both duration and count texts are cleared.
      durationView.text = ""
      commentNumView.text = ""
    }
  }

  final override fun onClick(v: View) {
    if (data == null) {
      return
    }
    val id = v.id
    val activity = activity
    // Returns early, so a not-interest tap neither marks the article read nor sends a click
    // report.
    if (id == R.id.not_interest) {
      ReportActivity.launchForCircle(activity, data as ICircle?, channelId, false)
      return
    }
    (data as ListArticle).isClicked = true
    titleView.setTextColor(v.resources.getColor(R.color.blue_grey))
    // Same routing as the large podcast card. The topic page opens only for a non-empty topic id
    // outside a SynoLorActivity; otherwise the detail page opens.
    if (!openShortLink((data as ListArticle))) {
      val vo: SpecialCoverageVOBean? = (data as ListArticle).specialCoverageVO
      if (vo != null && !TextUtils.isEmpty(vo.id) && activity !is SynoLorActivity) {
        SynoLorActivity.Launcher.start(activity, vo.id, (data as ListArticle), refer)
      } else {
        PodcastDetailActivity.startWithId(activity, (data as ListArticle).id)
      }
    }
    // Click report with action "10" and sourceType "6", sent after navigation whether or not a
    // short link handled the tap.
    val builder: Report.Builder = Report.Builder()
    builder.channelId = channelId
    builder.sid = (data as ListArticle).sid
    builder.itemId = (data as ListArticle).id
    builder.top = (data as ListArticle).shortLink
    builder.progress = if ((data as ListArticle).isOffline) "offline" else null
    builder.sourceType = "6"
    builder.action = "10"
    builder.referrer = refer
    builder.progress = if ((data as ListArticle).isOffline) "Offline" else "Online"
    builder.followTopics = BaseViewHolder.getSpecialCoverageId((data as ListArticle))
    androidx.core.os.ReportHelpers.submit(builder)
  }

  /**
   * Builds a report with action "01" and returns it without submitting it.
   */
  final override fun createReportBuilder(article: ListArticle): Report.Builder {
    val builder = Report.Builder()
    builder.title = article.title
    builder.sid = article.sid
    builder.channelId = channelId
    builder.itemId = (data as ListArticle).id
    builder.progress = if (article.isOffline) "offline" else null
    builder.sourceType = "6"
    builder.action = "01"
    builder.referrer = refer
    builder.followTopics = BaseViewHolder.getSpecialCoverageId(article)
    return builder
  }

  final override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: List<Any>?) {}
}
