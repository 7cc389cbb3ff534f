/*
 * Binds a ListArticle into a big-picture feed card with a publisher row, follow button, title,
 * source host, cover image, audio badge, action bar and comment area, and routes the card's
 * clicks. initViews must run first because every view field is lateinit and assigned only there.
 * After that, bindItemContent does a full bind, while bindPayloads either repeats it or refreshes
 * one part selected by a string flag. onClick sends taps to the author page, to audio playback or
 * to the item itself, and dims the card afterwards except on the author-page and audio paths.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.TimeFormatter
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.widget.FlowLayout
import com.fentedex.common.widget.RatioLayout
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.AudioVO
import com.fentedex.news.data.ListArticle
import com.fentedex.news.follow.homepage.ArticleAuthorActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.BottomActionView
import com.fentedex.news.widget.CommentInfoView
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R
import com.fentedex.common.utils.CollectionUtils
import app.util2.AppRuntime
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.adapter.ArticleClickListener
import com.fentedex.news.activity.ViewActionClickListener

class BigPicViewHolder(activity: FragmentActivity, fragment: Fragment, itemView: View)
    : BaseViewHolder<ListArticle>(activity, fragment, itemView), BottomActionView.ActionListener, View.OnClickListener {

    companion object {
        // 大图内容
        const val BIG_PIC_TYPE = 0
    }

    /**
     * All view fields are assigned only in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var followButton: FollowButton
    lateinit var newsCoverView: ImageView
    lateinit var listeningContainer: LinearLayout
    lateinit var listeningEarphoneView: AppCompatImageView
    lateinit var listeningSizeView: TextView
    lateinit var listeningDurationView: TextView
    lateinit var newsTitleView: TextView
    lateinit var bigHostView: AppCompatTextView
    lateinit var roleView: TextView
    lateinit var actionButtons: BottomActionView
    lateinit var commentInfoView: CommentInfoView
    lateinit var labelLayout: View
    lateinit var logoView: HeaderImageView
    lateinit var authorContainer: ViewGroup
    lateinit var nameView: TextView
    lateinit var timeView: TextView

    /**
     * Fills a report builder from the article, refer and channelId; only the first cover and first
     * fuzzy image URL are included, each wrapped in a one-item list.
     */
    override fun createReportBuilder(article: ListArticle): Report.Builder {
        return Report.Builder().apply {
            b = article.id
            m = article.sid
            // Set only for offline articles; online articles leave it null.
            this.i = if (article.isOffline) "offline" else null
            h = article.title
            d = "01"
            e = refer
            a = channelId
            this.g = "abstract"
            c = "0"
            this.j = BaseViewHolder.getSpecialCoverageId(article)
            // A null or empty image list skips this step, so indexing element 0 cannot go out of
            // range.
            article.imgUrls?.let {
                if (it.size > 0) {
                    this.x = listOf(article.imgUrls[0])
                }
            }
            article.fuzzyImgUrls?.let {
                if (it.size > 0) {
                    this.w = listOf(article.fuzzyImgUrls[0])
                }
            }
        }
    }

    /**
     * Starts from the base intent and adds one boolean extra set to false.
     */
    override fun createDetailIntent(article: ListArticle): Intent = super.createDetailIntent(article).apply {
        putExtra("is_from_big_picture_comment", false)
    }

    /**
     * Empty payloads trigger a full rebind; otherwise only payloads[0] is read, and it must be a
     * String or the cast throws.
     */
    override fun bindPayloads(position: Int, presenter: AdapterPresenter, payloads: MutableList<Any>) {
        super.bindPayloads(position, presenter, payloads)
        if (CollectionUtils.isEmpty(payloads)) {
            bindItemContent()
        } else {
            val flag: String = payloads[0] as String
            when (flag) {
                "follow" -> {
                    // Also assumes data is non-null and a ListArticle; the other branches
                    // null-check data first.
                    bindFollow(data as ListArticle)
                }
                "my_comment" -> {
                    val current = data
                    commentInfoView.bindMyComment(if (current != null) current.myComment else null)
                }
                "comment_input" -> {
                    val current = data
                    commentInfoView.showCommentInput(current != null && current.showCommentInput)
                }
                else -> {
                    // Any unrecognised flag goes to the action bar, so data must also be an
                    // ICircle.
                    actionButtons.updateStatus(flag, data as ICircle)
                }
            }
        }
    }

    /**
     * Both casts read the same data object, so the bound item must be both a ListArticle and an
     * ICircle.
     */
    override fun bindItemContent() {
        val article = data as ListArticle
        val item: ICircle = data as ICircle

        actionButtons.bindData(item, refer, activity, channelId)
        // The whole publisher block is skipped when publisher is null.
        article.publisher?.let {
            labelLayout.visibility = View.VISIBLE
            // Logo has three cases: a logo URL loads the image, no URL but a name draws a letter
            // avatar from the first character, and neither shows the default drawable.
            if (TextUtils.isEmpty(article.publisher.authorLogo)) {
                if (TextUtils.isEmpty(article.publisher.name)) {
                    logoView.setImageResource(R.drawable.ic_default)
                } else {
                    // substring(0, 1) is in range because this branch runs only for a non-empty
                    // name.
                    logoView.setImageBitmap(ImageLoader.createLetterAvatar(BaseApp.getInstance(), article.publisher.name.substring(0, 1)))
                }
            } else {
                logoView.setPublisher(article.publisher)
                ImageLoader.loadImage(BaseApp.getInstance(), article.publisher.authorLogo, logoView, R.drawable.ic_default, R.drawable.ic_default)
            }
            if (!TextUtils.isEmpty(article.publisher.name)) {
                nameView.text = article.publisher.name
            } else {
                nameView.text = ""
            }

            // The role badge needs all three conditions: a display name, VIP status and role equal
            // to 2.
            if (!TextUtils.isEmpty(article.publisher.identityDisplayName) && article.publisher.isVip && article.publisher.role == 2) {
                roleView.text = article.publisher.identityDisplayName
                roleView.visibility = View.VISIBLE
            } else {
                roleView.visibility = View.GONE
            }

            timeView.text = TimeFormatter.formatConditionalTime(article.postTime, false, true)
        }
        bindFollow(article)

        // 标题
        newsTitleView.text = HashTagTextUtils.prependSubtitle(article, getTitleForAbTest(article))

        // domain
        val host: String? = AppRuntime.extractHost(article.originUrl)
        bigHostView.text = host
        // A null or empty host hides the host view rather than leaving an empty gap.
        bigHostView.visibility = when {
            TextUtils.isEmpty(host) -> View.GONE
            else -> View.VISIBLE
        }

        if (!CollectionUtils.isEmpty(article.imgUrls)) {
            // The tag holds the id of the article whose cover was last loaded, so rebinding the
            // same article does not reload it. For example, a tag of 42 on article 42 skips
            // loading, while article 43 loads and the tag becomes 43.
            if (newsCoverView.tag == null || newsCoverView.tag != (data as ListArticle).id) {
                // Uses the first fuzzy image as the blur source, or an empty string when there is
                // none.
                val blur = if (article.fuzzyImgUrls != null && article.fuzzyImgUrls.size != 0)
                    article.fuzzyImgUrls[0] else ""
                ImageLoader.loadImageWithFallback(newsCoverView.context, article.imgUrls[0], blur, newsCoverView, R.drawable.ic_default, R.drawable.ic_default)
                newsCoverView.tag = (data as ListArticle).id
            }
        } else {
            newsCoverView.setImageResource(R.drawable.ic_default)
            // Clearing the tag makes the next article with images load its cover even if its id
            // equals the old tag.
            newsCoverView.tag = null
        }

        applyClickedAlpha(article.isClicked)

        // The audio badge is handled only when the article is audio and has an AudioVO.
        if (article.isAudio && article.audioVO != null) {
            val vo : AudioVO = article.audioVO
            // The size text needs both a size above zero and a non-empty URL. For example,
            // audioSize 0 hides the size, but the container still shows the earphone.
            if (!(vo.audioSize <= 0f) && !TextUtils.isEmpty(vo.audioUrl)) {
                listeningContainer.visibility = View.VISIBLE
                listeningSizeView.visibility = View.VISIBLE
                listeningSizeView.text = kotlin.jvm.internal.PodcastHelpers.formatSize(vo.audioSize)
                // A playing article gets the white earphone on the red background; otherwise the
                // black earphone on the white background.
                if (article.isAudioPlaying) {
                    listeningSizeView.setTextColor(Color.WHITE)
                    listeningEarphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
                    listeningContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    listeningSizeView.setTextColor(listeningSizeView.context.resources.getColor(R.color.charcoal_grey))
                    listeningEarphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
                    listeningContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }
            }else{
                listeningContainer.visibility = View.VISIBLE
                listeningSizeView.visibility = View.GONE
                if (article.isAudioPlaying) {
                    listeningEarphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
                    listeningContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    listeningEarphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
                    listeningContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }
            }

            // The duration is shown only for a positive audioTime.
            if (vo.audioTime > 0){
                listeningDurationView.visibility = View.VISIBLE
                listeningDurationView.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(vo.audioTime)
            }
        }
        // The comment area is re-bound and its click listener replaced on every full bind.
        commentInfoView.onBind(activity, channelId, refer, article)
        commentInfoView.setOnCommentClickListener(ViewActionClickListener(this, 1))
    }

    /**
     * Looks up every view and registers this holder as the click listener for the logo, the author
     * group, the whole card and the audio container, and as the action-bar listener.
     */
    override fun initViews(itemView: View) {
        labelLayout = itemView.findViewById(R.id.ll_label)
        logoView = itemView.findViewById(R.id.iv_logo)
        authorContainer = itemView.findViewById(R.id.view_group_author)
        nameView = itemView.findViewById(R.id.tv_name)
        timeView = itemView.findViewById(R.id.tv_time)
        followButton = itemView.findViewById(R.id.fb_follow)

        itemView.findViewById<TextView>(R.id.tv_free)
        itemView.findViewById<AppCompatImageView>(R.id.iv_follow_recommend)
        itemView.findViewById<FlowLayout>(R.id.title_topics_container)
        itemView.findViewById<LinearLayout>(R.id.card_container)
        itemView.findViewById<RatioLayout>(R.id.news_cover_view_container)
        newsCoverView = itemView.findViewById(R.id.news_cover_view)
        listeningContainer = itemView.findViewById(R.id.listening_normal_container_layout)
        listeningEarphoneView = itemView.findViewById(R.id.listening_normal_earphone_view)
        listeningSizeView = itemView.findViewById(R.id.listening_size_view)
        listeningDurationView = itemView.findViewById(R.id.listening_duration_view)
        newsTitleView = itemView.findViewById(R.id.news_title_view)
        bigHostView = itemView.findViewById(R.id.tv_host_big)
        actionButtons = itemView.findViewById(R.id.action_buttons)
        commentInfoView = itemView.findViewById(R.id.comment_info)
        roleView = itemView.findViewById(R.id.tv_role)
        logoView.setOnClickListener(this)
        authorContainer.setOnClickListener(this)
        actionButtons.addActionListener(this)
        itemView.setOnClickListener(this)
        listeningContainer.setOnClickListener(this)
    }

    /**
     * Besides the base behaviour, hides the label row, the follow button and all audio badge
     * views.
     */
    override fun hideFollowRecommend() {
        super.hideFollowRecommend()
        labelLayout.visibility = View.GONE
        followButton.visibility = View.GONE
        listeningContainer.visibility = View.GONE
        listeningDurationView.visibility = View.GONE
        listeningSizeView.visibility = View.GONE
    }

    /**
     * Returns true without showing anything when there is no data. Otherwise it opens the comment
     * list dialog for the article and returns false.
     */
    override fun showCommentDialog(): Boolean {
        val article = data
        if (article == null) return true
        // 跳转评论列表
        CommnetListDialogFragment.newInstance(article, true, "TAG_ARTICLE")
            .show(activity.supportFragmentManager, "")
        return false
    }

    /**
     * Acts only when the publisher can be followed and has an author id. A followed publisher gets
     * a plain click listener, and an unfollowed one gets a follow listener.
     */
    fun bindFollow(article: ListArticle) {
        if (article.publisher != null && article.publisher.canFollow && !TextUtils.isEmpty(article.publisher.authorId)) {
            followButton.visibility = View.VISIBLE
            if (article.publisher.isFollow) {
                followButton.setFollowed(true)
                followButton.setOnClickListener(ArticleClickListener(1, this, article))
            } else {
                followButton.setFollowed(false)
                followButton.setFollowListener(FollowClickListener(this, article))
            }
        }
    }

    /**
     * Clicked articles are drawn at 0.6 alpha on the logo, name and title; unclicked ones at full
     * opacity.
     */
    fun applyClickedAlpha(clicked: Boolean) {
        val alpha = if (clicked) 0.6f else 1.0f
        logoView.alpha = alpha
        nameView.alpha = alpha
        newsTitleView.alpha = alpha
    }

    override fun onClick(v: View) {
        // Clicks are ignored when no data is bound.
        val article = data ?: return
        when (v.id) {
            R.id.iv_logo, R.id.view_group_author -> {
                // Without a publisher or author id, the logo and author taps behave like a tap on
                // the card itself.
                if (article.publisher === null || TextUtils.isEmpty(article.publisher.authorId)) {
                    onItemClick(article)
                }else{
                    // Opening the author page returns early, so the card is not dimmed.
                    ArticleAuthorActivity.start(activity, article.publisher.authorId)
                    return
                }
            }
            R.id.listening_normal_container_layout ->{
                // 如果当前正在播放，则只打开详情，否则先播报
                if (!article.isAudioPlaying){
                    playAudio(article)
                }
                onItemClick(article)
                return
            }
            else -> onItemClick(article)
        }
        // Reached after a plain item tap, or after an author tap that fell back to the item.
        applyClickedAlpha(true)
    }
}
