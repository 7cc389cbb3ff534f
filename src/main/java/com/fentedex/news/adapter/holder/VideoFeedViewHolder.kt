/*
 * Binds a video article card in a feed: the first entry of the article's video list drives the
 * title, duration, post time and preview image, while the article itself supplies the publisher,
 * view count, action buttons and comment info. initViews must run before any bind, because the
 * bind paths dereference the looked-up views with !!. A full bind goes through bindItemContent;
 * later partial updates arrive as string payloads in bindPayloads, which refresh only likes,
 * follow state, comment input, the user's own comment or action button status. Taps on the author
 * area open the author page, and the comment view calls back into showCommentDialog through
 * DispatchClickListener.
 */
package com.fentedex.news.adapter.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.adapter.ItemClickListener
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.ListVideo
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.BottomActionView
import com.fentedex.news.widget.CommentInfoView
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.fentedex.news.widget.ReadMoreTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galviza.news.more.ke.R

class VideoFeedViewHolder(activity: FragmentActivity, fragment: Fragment, itemView: View) :
    BaseViewHolder<ListArticle>(activity, fragment, itemView), View.OnClickListener, BottomActionView.ActionListener {

    /**
     * The views are nullable and stay null until initViews fills them in.
     */
    var titleView: ReadMoreTextView? = null
    var previewImage: AppCompatImageView? = null
    var durationView: TextView? = null
    var actionButtons: BottomActionView? = null
    var commentInfo: CommentInfoView? = null

    var readNumContainer: ViewGroup? = null
    var readNumView: TextView? = null

    var videoInfoContainer: View? = null
    var sourceView: TextView? = null
    var videoNameView: TextView? = null

    var publisherLabel: View? = null
    var logoView: HeaderImageView? = null
    var authorGroup: ViewGroup? = null
    var nameView: TextView? = null
    var timeView: TextView? = null
    var roleView: TextView? = null

    var followButton: FollowButton? = null

    override fun initViews(convertView: View) {
        //author
        publisherLabel = convertView.findViewById(R.id.ll_name_label)
        // The author views are looked up inside the publisher label, so they resolve to the
        // label's descendants even if the same ids appear elsewhere in the item.
        logoView = publisherLabel!!.findViewById(R.id.iv_logo)
        authorGroup = publisherLabel!!.findViewById(R.id.view_group_author)
        nameView = publisherLabel!!.findViewById(R.id.tv_name)
        timeView = publisherLabel!!.findViewById(R.id.tv_time)
        roleView = publisherLabel!!.findViewById(R.id.tv_role)
        followButton = publisherLabel!!.findViewById(R.id.fb_follow)

        titleView = convertView.findViewById(com.appsflyer.R.id.title)
        val card = convertView.findViewById<CardView>(R.id.card)
        previewImage =
            convertView.findViewById(R.id.preview_img)
        val previewImageShadow = convertView.findViewById<AppCompatImageView>(R.id.shadow)
        val previewPlay = convertView.findViewById<AppCompatImageView>(R.id.preview_play)
        durationView = convertView.findViewById(R.id.preview_duration)

        actionButtons = itemView.findViewById(R.id.action_buttons)
        commentInfo = itemView.findViewById(R.id.comment_info)

        readNumContainer = itemView.findViewById(R.id.container_read_num)
        readNumView = itemView.findViewById(R.id.tv_read_num)

        videoInfoContainer = itemView.findViewById(R.id.video_info_container)
        sourceView = itemView.findViewById(R.id.tv_from)
        videoNameView = itemView.findViewById(R.id.tv_video_name)
        // The listener is registered once per view, so action callbacks reach this holder for
        // whatever item is bound later.
        actionButtons!!.addActionListener(this)
    }

    override fun bindItemContent() {
        // Binding needs the first video; with no or an empty video list the whole card keeps its
        // previous content.
        if ((data as ListArticle).videos.isNullOrEmpty()) {
            return
        }
        // The list is known to be non-empty here, so the first video can be read.
        val video = (data as ListArticle).videos[0] ?: return
        val article = data
        val publisher = article?.publisher
        if (publisher != null) {
            logoView!!.setPublisher(publisher)
            // Prefers authorLogo and falls back to logo when authorLogo is null or empty.
            val logoUrl = if (TextUtils.isEmpty(publisher.authorLogo)) {
                publisher.logo
            } else {
                publisher.authorLogo
            }
            ImageLoader.loadImage(
                logoView!!.context,
                logoUrl,
                logoView,
                R.drawable.ic_default,
                R.drawable.ic_default
            )
            nameView!!.text = publisher.name
            publisherLabel!!.visibility = View.VISIBLE
            // The role label appears only for a VIP publisher with role 2 and a non-empty identity
            // name; otherwise it is set to GONE, so a reused view does not keep an earlier label.
            if (!TextUtils.isEmpty(publisher.identityDisplayName)
                && publisher.isVip && publisher.role == 2
            ) {
                roleView?.text = publisher.identityDisplayName
                roleView?.visibility = View.VISIBLE
            } else {
                roleView?.visibility = View.GONE
            }
        } else {
            publisherLabel!!.visibility = View.GONE
        }

        // The item listener is rebuilt on every bind with the current first video, so a reused
        // view does not act on a previous item.
        itemView.setOnClickListener(ItemClickListener(1, this, video))
        // Both author views share this holder's onClick, which tells them apart by reference.
        authorGroup!!.setOnClickListener(this)
        logoView!!.setOnClickListener(this)

        article?.let {
            // The count is hidden when showViewNum is false or viewNum is negative; a count of
            // zero is still shown.
            if (!it.showViewNum || it.viewNum < 0) {
                readNumContainer?.run { visibility = View.GONE }
            } else {
                readNumContainer?.run { visibility = View.VISIBLE }
                readNumView?.run {
                    text = DisplayFormatter.formatCountCappedBrief(it.viewNum)
                }
            }
        }

        timeView!!.text = TimeFormatter.formatConditionalTime(video.postTime, false, true)

        titleView!!.text = video.title
        // Only a null title hides the view; an empty but non-null title stays visible.
        titleView?.visibility = if (video.title != null) View.VISIBLE else View.GONE

        durationView!!.text = video.duration
        val options = RequestOptions()
            .placeholder(R.drawable.bg_video_load)
            .error(R.drawable.bg_video_load)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val context = previewImage!!.context
        // The thumbnail URL is the first fuzzy image, or an empty string when that list is null or
        // empty.
        val previewImg =
            if (video.fuzzyImgUrls == null || video.fuzzyImgUrls.size == 0) "" else video.fuzzyImgUrls[0]

        // When the context is not valid, no load starts and the image view keeps whatever it
        // showed before.
        if (ImageLoader.isValidContext(context)) {
            // Only the first cover URL is loaded; a null or empty coverUrls loads null.
            Glide.with(context)
                .load(video.coverUrls?.firstOrNull())
                .thumbnail(Glide.with(context).load(previewImg))
                .apply(options)
                .listener(BlurBackgroundRequestListener(this))
                .into(previewImage!!)
        }

        // bindFollow returns early on a null publisher, so in that case the follow button keeps
        // its state from the previous bind.
        bindFollow(article?.publisher)

        actionButtons!!.bindData(
            (data as ICircle?)!!,
            refer,
            activity,
            channelId
        )

        commentInfo!!.onBind(activity!!, channelId, refer, data)
        commentInfo!!.setOnCommentClickListener(DispatchClickListener(this, 1))
        //video info
        if (PreferenceUtils.getPreferences().getBoolean("recommend_debug", false)) {
            videoInfoContainer?.visibility = View.VISIBLE
            sourceView?.text = video.sourceFrom
            videoNameView?.let {
                var videoName = video.videoUrl
                // Keeps only the last 16 characters; for example, a 40-character URL becomes
                // substring(24), which is characters 24 to 39.
                if (!TextUtils.isEmpty(videoName) && videoName.length > 16) {
                    videoName = videoName.substring(videoName.length - 16)
                }
                it.text = videoName
            }
        } else {
            videoInfoContainer?.visibility = View.GONE
        }
    }

    /**
     * Opens the comment list dialog for the current article and does nothing when data is null;
     * the return value is false in both cases.
     */
    override fun showCommentDialog(): Boolean {
        if (data != null) {
            CommnetListDialogFragment.newInstance(
                data as ICircle,
                true, "TAG_VIDEO"
            )
                .show(activity.supportFragmentManager, "")
        }
        return false
    }

    /**
     * Shows the follow button only when the publisher can be followed; a followed publisher gets a
     * plain click listener, and an unfollowed one gets a follow listener.
     */
    fun bindFollow(
        publisher: ArticleSource?
    ) {
        if (publisher == null) {
            return
        }
        if (publisher.canFollow) {
            followButton!!.visibility = View.VISIBLE
            if (publisher.isFollow) {
                followButton!!.setFollowed(true)
                followButton!!.setOnClickListener(AuthorSearchClickListener(0, (publisher), this))
            } else {
                followButton!!.setFollowed(false)
                followButton!!.setFollowListener(VideoFeedFollowListener(publisher, this))
            }
        } else {
            followButton!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Taps on any view other than the two author views are ignored.
        if (v === authorGroup || v === logoView) {
            ReportUtils.reportEvent(
                "", "1", "open_author",
                "channel_list"
            )
            // The author id comes from the first video's publisher, not the article's; with no
            // video at index 0, the event is still reported but no page opens.
            val video = (data as ListArticle).videos.getOrNull(0) ?: return
            VideoAuthorActivity.start(activity, video.publisher.authorId)
        }
    }

    /**
     * Builds the report from the article plus its first video; with no videos, osId stays an empty
     * string and neither images nor coverUrls is set.
     */
    override fun createReportBuilder(article: ListArticle): Report.Builder {
        var video: ListVideo? = null
        var videoId = ""
        if (article.videos != null && article.videos.size > 0) {
            video = article.videos[0]
            videoId = video.id
        }
        val builder = Report.Builder()
        builder.osId = videoId
        builder.posId = article.sid
        // articleTag is "offline" only for offline articles and null otherwise.
        builder.articleTag = if (article.isOffline) "offline" else null
        builder.title = article.title
        builder.template = "01"
        builder.sendFrom = refer
        builder.tabId = channelId
        builder.source = BaseViewHolder.getSpecialCoverageId(article)
        builder.action = "1"
        if (video != null) {

            if (video.fuzzyImgUrls != null && video.fuzzyImgUrls.size > 0) {
                builder.images = CollectionUtils.asList(video.fuzzyImgUrls[0])
            }

            if (video.coverUrls != null && video.coverUrls.size > 0) {
                builder.coverUrls = CollectionUtils.asList(video.coverUrls[0])
            }
        }

        return builder
    }

    override fun bindPayloads(position: Int, adapterPresenter: AdapterPresenter, payloads: List<Any>) {
        super.bindPayloads(position, adapterPresenter, payloads)
        // All payload updates are skipped when the article has no videos.
        if ((data as ListArticle).videos != null && !(data as ListArticle)
                .videos.isEmpty()
        ) {
            val video = (data as ListArticle).videos[0]
            // Only the first payload is read, and it is cast to a String.
            val msg = payloads[0] as String
            // A like payload copies the like state to the first video and then also reaches the
            // else branch below, so the action buttons are refreshed as well.
            if ("like" == msg) {
                video.like = (data as ListArticle).like
                video.likeNum = (data as ListArticle).likeNum
            }
            when (msg) {
                "follow" -> {
                    bindFollow(data?.publisher)
                }
                "comment_input" -> {
                    commentInfo!!.showCommentInput(
                        data != null && (data as ListArticle).showCommentInput
                    )
                }
                "my_comment" -> {
                    commentInfo!!.bindMyComment(
                        if (data != null) {
                            data!!.myComment
                        } else null
                    )
                }
                else -> {
                    // bottom action buttons
                    actionButtons!!.updateStatus(msg, (data as ICircle?)!!)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
