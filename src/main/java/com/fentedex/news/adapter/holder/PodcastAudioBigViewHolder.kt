/*
 * Binds a podcast ListArticle into a large card with these parts: an author row (logo, name, time,
 * optional role label), a follow button with a "free" label, the title, a preview image, the play
 * button state, the duration, the play count and a bottom action bar. initViews looks up every
 * view once and must run before any bind, since all view fields are lateinit. It sends taps on the
 * logo, the author group, the whole item and the play background to onClick, and follow taps to
 * onFollowClick. bindItemContent draws everything, while bindPayloads redraws only the follow area
 * or the action bar. A follow request writes its result back into the article's publisher, so
 * later binds and "follow" payloads show it.
 */
package com.fentedex.news.adapter.holder

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.circle.ICircle
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.widget.BottomActionView
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.news.data.ListArticle

open class PodcastAudioBigViewHolder(@NonNull activity: FragmentActivity, @NonNull fragment: Fragment, @NonNull itemView: View) :
  BaseViewHolder<ListArticle>(activity, fragment, itemView), View.OnClickListener, FollowButton.FollowListener {

  lateinit var labelLayout: View
  lateinit var logoView: HeaderImageView
  lateinit var authorGroup: ViewGroup
  lateinit var titleView: TextView
  /**
   * Holds the title's colors from the layout, read before any setTextColor call. Binding an
   * unclicked article restores them after a recycled card showed a clicked one in blue-grey.
   */
  lateinit var titleColors: ColorStateList
  lateinit var nameView: TextView
  lateinit var timeView: TextView
  lateinit var roleView: TextView
  lateinit var followButton: FollowButton
  /**
   * Shown only while the publisher is not followed and its chargeType is 1. Otherwise it is
   * hidden.
   */
  lateinit var freeView: TextView
  lateinit var previewImage: CircleImageView
  lateinit var listenLogoBg: View
  lateinit var listenLogo: AppCompatImageView
  lateinit var durationView: TextView
  lateinit var playNumView: TextView
  lateinit var actionButtons: BottomActionView

  final override fun initViews(@NonNull itemView: View) {
    labelLayout = itemView.findViewById(R.id.ll_label)
    logoView = itemView.findViewById(R.id.iv_logo)
    authorGroup = itemView.findViewById(R.id.view_group_author)
    titleView = itemView.findViewById(R.id.tv_title)
    titleColors = titleView.textColors
    roleView = itemView.findViewById(R.id.tv_role)
    nameView = itemView.findViewById(R.id.tv_name)
    timeView = itemView.findViewById(R.id.tv_time)
    followButton = itemView.findViewById(R.id.fb_follow)
    freeView = itemView.findViewById(R.id.tv_free)
    previewImage = itemView.findViewById(R.id.iv_preview)
    listenLogoBg = itemView.findViewById(R.id.listen_logo_bg)
    listenLogo = itemView.findViewById(R.id.listen_logo)
    durationView = itemView.findViewById(R.id.tv_duration)
    playNumView = itemView.findViewById(R.id.tv_play_num)
    actionButtons = itemView.findViewById(R.id.action_buttons)
    // Gives the follow button subscribe wording for its followed and unfollowed states.
    followButton.setFollowingString(
      BaseApp.getAppContext().getString(R.string.btn_subscribed),
      BaseApp.getAppContext().getString(R.string.btn_subscribe)
    )
    logoView.setOnClickListener(this)
    authorGroup.setOnClickListener(this)
    // The whole item and the play background take the default branch of onClick, so both open the
    // article rather than the author.
    this.itemView.setOnClickListener(this)
    listenLogoBg.setOnClickListener(this)
    followButton.setFollowListener(this)
  }

  /**
   * Shows the follow button only when the publisher exists, canFollow is true and authorId is
   * non-empty. Otherwise it hides both the button and the free label. A null article leaves the
   * views as they were.
   */
  fun updateFollowVisibility(article: ListArticle?) {
    if (article == null) {
      return
    }
    val source = article.publisher
    if (source != null && source.canFollow && !TextUtils.isEmpty(source.authorId)) {
      followButton.visibility = View.VISIBLE
      setFollowedState(article.publisher.isFollow)
    } else {
      followButton.visibility = View.GONE
      freeView.visibility = View.GONE
    }
  }

  /**
   * Sets the button state and decides the free label. Examples: followed gives a hidden label;
   * unfollowed with chargeType 1 gives a visible label; unfollowed with no bound data or no
   * publisher gives a hidden label.
   */
  fun setFollowedState(isFollowed: Boolean) {
    followButton.setFollowed(isFollowed)
    if (isFollowed) {
      freeView.visibility = View.GONE
    } else {
      val article = data
      if (article != null) {
        val source = article.publisher
        if (source != null) {
          freeView.visibility = if (source.chargeType == 1) View.VISIBLE else View.GONE
          // Returns early so the fallback that hides the label below does not run.
          return
        }
      }
      freeView.visibility = View.GONE
    }
  }

  /**
   * Does nothing without bound data. Only the logo and the author group open the author page.
   */
  final override fun onClick(v: View) {
    val article = data ?: return
    val id = v.id
    val activity = activity
    if (id == R.id.iv_logo || id == R.id.view_group_author) {
      val source = article.publisher
      // With a null publisher the tap has no effect.
      source?.let { PodcastAuthorActivity.start(activity, it.authorId) }
    } else {
      // The flag is stored on the article itself, so later binds of the same article keep the read
      // styling.
      article.isClicked = true
      titleView.setTextColor(v.resources.getColor(R.color.blue_grey))
      // The topic page or the detail page is opened only when openShortLink returns false. The
      // click report is sent in either case.
      if (!openShortLink(data as ListArticle)) {
        val vo = article.specialCoverageVO
        // A special topic is opened only when the article has a topic id and the current screen is
        // not already a SynoLorActivity. Otherwise the podcast detail page opens.
        if (vo != null && !TextUtils.isEmpty(vo.id) && activity !is SynoLorActivity) {
          SynoLorActivity.Launcher.start(activity, vo.id, article, refer)
        } else {
          PodcastDetailActivity.startWithId(activity, article.id)
        }
      }
      // Click report with action "10" and sourceType "6". It carries the channel, ids, shortLink,
      // referrer and special coverage id.
      val builder: Report.Builder = Report.Builder()
      builder.channelId = channelId
      builder.itemId = article.id
      builder.sid = article.sid
      builder.top = article.shortLink
      builder.progress = if (article.isOffline) "offline" else null
      builder.sourceType = "6"
      builder.action = "10"
      builder.referrer = refer
      builder.progress = if (article.isOffline) "Offline" else "Online"
      builder.followTopics = BaseViewHolder.getSpecialCoverageId(article)
      androidx.core.os.ReportHelpers.submit(builder)
    }
  }

  /**
   * Builds a report with action "01" and returns it without submitting it.
   */
  final override fun createReportBuilder(article: ListArticle): Report.Builder {
    val builder = Report.Builder()
    builder.title = article.title
    builder.sid = article.sid
    builder.progress = if (article.isOffline) "offline" else null
    builder.channelId = channelId
    builder.itemId = (data as ListArticle).id
    builder.sourceType = "6"
    builder.action = "01"
    builder.referrer = refer
    builder.followTopics = BaseViewHolder.getSpecialCoverageId(article)
    return builder
  }

  /**
   * Tapping an already followed publisher does not unfollow. It keeps the button followed and
   * opens the author page. Only an unfollowed publisher with a non-empty authorId triggers a
   * follow request.
   */
  final override fun onFollowClick(button: FollowButton) {
    val article = data
    if (article != null) {
      val source = article.publisher
      if (source != null && !TextUtils.isEmpty(source.authorId)) {
        if (article.publisher.isFollow) {
          setFollowedState(true)
          val authorId = article.publisher.authorId
          PodcastAuthorActivity.start(activity, authorId)
        } else {
          val data: FollowLabelData = FollowLabelData()
          val articleSource = article.publisher
          data.id = articleSource.authorId
          data.isFollowed = articleSource.isFollow
          data.name = articleSource.name
          // The display name is a copy of the publisher name.
          data.displayName = data.name
          data.logo = articleSource.authorLogo
          data.followType = "Audio"
          // onResult writes the outcome into publisher.isFollow before redrawing. onError redraws
          // from that unchanged flag, which undoes any state the button showed while the request
          // was pending.
          FollowManager.getInstance().requestFollow(data, object : FollowManager.FollowCallback {
            override fun onError() {
              setFollowedState(article.publisher.isFollow)
            }

            override fun onResult(isFollowed: Boolean) {
              article.publisher.isFollow = isFollowed
              setFollowedState(isFollowed)
            }
          })
          // The subscribe report is sent right after the request starts, without waiting for its
          // result.
          val builder = Report.Builder()
          builder.channelId = channelId
          builder.itemId = data.id
          builder.sourceType = "6"
          builder.action = "subscribe"
          builder.referrer = refer
          androidx.core.os.ReportHelpers.submit(builder)
        }
      }
    }
  }

  /**
   * A null or empty payload list triggers a full rebind. Otherwise only the first payload is read,
   * and it must be a String. "follow" redraws the follow area; any other string goes to
   * actionButtons.updateStatus.
   */
  final override fun bindPayloads(position: Int, presenter: AdapterPresenter?, payloads: List<Any>?) {
    if (CollectionUtils.isEmpty(payloads)) {
      bindItemContent()
    } else {
      val payload = payloads!![0] as String
      if (payload == "follow") {
        updateFollowVisibility(data)
      } else {
        actionButtons.updateStatus(payload, data as ICircle?)
      }
    }
  }

  final override fun bindItemContent() {
    val data = this.data ?: return
    val source = data.publisher
    // The author row is shown when the publisher has at least one of authorId, name, logo or
    // authorLogo. Example: only logo set shows the row, but the logo view gets ic_default because
    // authorLogo is empty.
    if (source != null) {
      if (!TextUtils.isEmpty(source.authorId) || !TextUtils.isEmpty(source.name) || !TextUtils.isEmpty(source.logo) || !TextUtils.isEmpty(
          source.authorLogo
        )
      ) {
        labelLayout.visibility = View.VISIBLE
        nameView.text = data.publisher.name

        if (!TextUtils.isEmpty(data.publisher.authorLogo)) {
          logoView.setPublisher(data.publisher)
          ImageLoader.loadAvatarImage(
            logoView, data.publisher.authorLogo,
            null, R.drawable.ic_default, R.drawable.ic_default
          )
        } else {
          logoView.setImageResource(R.drawable.ic_default)
        }
        timeView.text =
          TimeFormatter.formatConditionalTime(data.postTime, false, true)
        // The role label needs all three: a non-empty identityDisplayName, isVip, and role equal
        // to 2.
        if (!TextUtils.isEmpty(data.publisher.identityDisplayName)
          && data.publisher.isVip && data.publisher.role == 2
        ) {
          roleView.text = data.publisher.identityDisplayName
          roleView.visibility = View.VISIBLE
        } else {
          roleView.visibility = View.GONE
        }
      } else {
        labelLayout.visibility = View.GONE
      }
    } else {
      labelLayout.visibility = View.GONE
    }

    updateFollowVisibility(data)
    titleView.text = HashTagTextUtils.prependSubtitle(data, data.title ?: "")
    // Checks the text after the subtitle is prepended, so a blank title with a subtitle still
    // shows.
    if (TextUtils.isEmpty(titleView.text)) {
      titleView.visibility = View.GONE
    } else {
      titleView.visibility = View.VISIBLE
    }
    BaseViewHolder.setViewAlpha(titleView, data.isClicked)
    // Clicked articles get blue-grey; unclicked ones get the saved layout colors back.
    titleView.setTextColor(if (data.isClicked) ColorStateList.valueOf(titleView.resources.getColor(R.color.blue_grey)) else titleColors)
    actionButtons.bindData(this.data as ICircle?, refer, activity, channelId)
    actionButtons.addActionListener(PodcastCommentActionListener(this))

    // Only the first image URL is used; with no images the default drawable is shown.
    if (!CollectionUtils.isEmpty(data.imgUrls)) {
      ImageLoader.loadImageWithPlaceholders(
        BaseApp.getAppContext(),
        data.imgUrls[0],
        previewImage,
        R.drawable.ic_default,
        R.drawable.ic_default
      )
    } else {
      previewImage.setImageResource(R.drawable.ic_default)
    }

    val audioVO = data.audioVO
    if (audioVO != null) {
      // While this article's audio plays, the play button is white on red; otherwise it is black
      // on white.
      if (data.isAudioPlaying) {
        listenLogo.setImageResource(R.drawable.svg_listening_earphone_white)
        listenLogoBg.setBackgroundResource(R.drawable.shape_red_bg_15dp)
      } else {
        listenLogo.setImageResource(R.drawable.svg_listening_earphone_black)
        listenLogoBg.setBackgroundResource(R.drawable.shape_white_bg_15dp)
      }
      durationView.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(audioVO.audioTime)
      playNumView.text = DisplayFormatter.formatCountK(audioVO.viewNum)
      // INVISIBLE keeps the layout space. Example: viewNum 0 hides the count but leaves the row's
      // spacing unchanged.
      if (audioVO.viewNum <= 0) {
        playNumView.visibility = View.INVISIBLE
      } else {
        playNumView.visibility = View.VISIBLE
      }
    }
  }

  companion object{
    @JvmField
    val defaultIndex = 0
  }
}
