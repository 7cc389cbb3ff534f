/*
 * Binds one ListArticle into a picture row and handles taps on it. The row shows a title, an
 * optional image, source, time, comment count, an editor-picks badge and an audio pill.
 * bindItemContent stores the article as the tag of the row and the not-interest button, and of
 * both audio pills when audio exists. onClick reads the article back from whichever view was
 * tapped. The not-interest button opens ReportActivity, while pill and row taps may start playback
 * and then pass the article to onItemClick.
 */
package com.fentedex.news.adapter.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.DisplayFormatter
import app.util.TimeFormatter
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.data.ListArticle
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.widget.CircleImageView
import com.galviza.news.more.ke.R

class LatestPicHolder  constructor(
    activity: FragmentActivity,
    fragment: Fragment,
    view: View
) : BaseViewHolder<ListArticle>(
    activity,
    fragment,
    view
), View.OnClickListener {

    lateinit var titleText: TextView
    lateinit var picImage: CircleImageView
    lateinit var notInterestButton: ImageView
    lateinit var sourceText: TextView //来源
    lateinit var publishTimeText: TextView //发布时间
    lateinit var commentIcon: View
    lateinit var commentNumText: TextView
    lateinit var editorPicksContainer: View
    lateinit var errorContainer: View
    lateinit var normalContainer: View
    lateinit var errorEarphoneView: ImageView
    lateinit var normalEarphoneView: ImageView
    lateinit var listeningSizeText: TextView
    lateinit var listeningDurationText: TextView

    /**
     * Payload-only rebinds leave this row unchanged.
     */
    override fun bindPayloads(position: Int, presenter: AdapterPresenter, payloads: MutableList<Any>) {

    }

    /**
     * Listeners for the row, the not-interest button and both audio pills are attached once here
     * rather than on each bind. Taps are routed by view id in onClick.
     */
    override fun initViews(view: View) {
        titleText = view.findViewById(R.id.title_text)

        picImage = view.findViewById(R.id.pic)

        notInterestButton = view.findViewById(R.id.not_interest)

        val logoImage: CircleImageView = view.findViewById(R.id.logo_img)

        sourceText = view.findViewById(R.id.source)

        publishTimeText = view.findViewById(R.id.publish_time)

        commentIcon = view.findViewById(R.id.comment_pic)

        commentNumText = view.findViewById(R.id.comment_num)

        notInterestButton.setOnClickListener(this)
        itemView.setOnClickListener(this)

        editorPicksContainer = view.findViewById(R.id.editor_picks_container)

        errorContainer = view.findViewById(R.id.listening_error_container_layout)
        normalContainer = view.findViewById(R.id.listening_normal_container_layout)
        errorEarphoneView = view.findViewById(R.id.listening_error_earphone_view)
        normalEarphoneView = view.findViewById(R.id.listening_normal_earphone_view)
        listeningSizeText = view.findViewById(R.id.listening_size_view)
        listeningDurationText = view.findViewById(R.id.listening_duration_view)

        errorContainer.setOnClickListener(this)
        normalContainer.setOnClickListener(this)
    }

    override fun bindItemContent() {
        val article = data as ListArticle
        itemView.tag = article
        notInterestButton.tag = article

        // The title comes from the A/B-test choice, and HashTagTextUtils then prepends the
        // article's subtitle to it.
        val title = getTitleForAbTest(article)

        titleText.text = HashTagTextUtils.prependSubtitle(article, title)

        setViewAlpha(titleText, article.isClicked)

        val imgUrls = article.imgUrls

        // A null or empty URL list hides the image view. Otherwise only the first URL is loaded,
        // with the default drawable used while loading and on error.
        if (imgUrls == null || imgUrls.size == 0) {
            picImage.visibility = View.GONE
        } else {
            picImage.visibility = View.VISIBLE
            ImageLoader.load(picImage, imgUrls[0], null, R.drawable.ic_default, R.drawable.ic_default)
        }

        // The source view is hidden when publisher is null, so a recycled row does not keep the
        // previous source text. Its width is capped at 120dp so the time and comment count stay
        // visible.
        if (article.publisher != null) {
            sourceText.visibility = View.VISIBLE
            sourceText.maxWidth = DimenUtils.dpToPx(120, sourceText.context)
            sourceText.text = article.publisher.name
        } else {
            sourceText.visibility = View.GONE
        }

        publishTimeText.text = TimeFormatter.formatConditionalTime(article.postTime, true, isFollowRecommendSupported())

        // 评论数
        val commentNum = article.commentNum

        // A count of exactly 0 hides both the icon and the number. Any other value is shown
        // through formatCountK.
        if (commentNum == 0) {
            commentIcon.visibility = View.GONE
            commentNumText.visibility = View.GONE
        } else {
            commentNumText.text = DisplayFormatter.formatCountK(commentNum)
            commentIcon.visibility = View.VISIBLE
            commentNumText.visibility = View.VISIBLE
        }

        if (article.isEditorPicks) {
            editorPicksContainer.visibility = View.VISIBLE
        } else {
            editorPicksContainer.visibility = View.GONE
        }

        val audioVO = article.audioVO
        // The pill is shown only when the article is flagged as audio and has audio data. Both
        // pills get the article as tag so onClick can read it.
        if (article.isAudio && audioVO != null) {
            errorContainer.tag = article
            normalContainer.tag = article

            // Audio counts as unplayable when its size is zero or negative or its URL is empty.
            // For example, size 0 with a valid URL shows the error pill.
            if (audioVO.audioSize <= 0 || TextUtils.isEmpty(audioVO.audioUrl)) {
                // 音频无效
                errorContainer.visibility = View.VISIBLE

                if (article.isAudioPlaying) {
                    errorEarphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
                    errorContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    normalEarphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
                    normalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }

                normalContainer.visibility = View.GONE
            } else {
                //音频有效
                normalContainer.visibility = View.VISIBLE

                listeningSizeText.text = kotlin.jvm.internal.PodcastHelpers.formatSize(audioVO.audioSize)

                // A playing article gets white size text, a white icon and a red background.
                // Otherwise it gets charcoal text, a black icon and a white background.
                if (article.isAudioPlaying) {
                    listeningSizeText.setTextColor(Color.WHITE)
                    normalEarphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
                    normalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                } else {
                    listeningSizeText.setTextColor(listeningSizeText.context.resources.getColor(R.color.charcoal_grey))
                    normalEarphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
                    normalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                }

                errorContainer.visibility = View.GONE
            }

            // The duration is shown only for a positive audioTime.
            if (audioVO.audioTime > 0) {
                listeningDurationText.visibility = View.VISIBLE
                listeningDurationText.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(audioVO.audioTime)
            } else {
                listeningDurationText.visibility = View.GONE
            }

        } else {
            // With no usable audio, all pill views are hidden so that a recycled row does not keep
            // the previous article's pill.
            errorContainer.visibility = View.GONE
            normalContainer.visibility = View.GONE
            listeningDurationText.visibility = View.GONE
        }
    }

    /**
     * Every listened view carries the same ListArticle tag, so the cast holds for all three
     * branches.
     */
    override fun onClick(v: View) {
        val data = v.tag as ListArticle
        when {
            v.id == R.id.not_interest -> {
                ReportActivity.start(activity, data, channelId, false)
            }
            v.id == R.id.listening_error_container_layout
                || v.id == R.id.listening_normal_container_layout -> {
                if (!data.isAudioPlaying) {
                    playAudio(data)
                }
                onItemClick(data)
            }
            else -> {
                // In the "listening" channel, a row tap also starts playback when the article is
                // not already playing. In other channels it only opens the item.
                if (TextUtils.equals(channelId, "listening") && !data.isAudioPlaying) {
                    playAudio(data)
                }
                onItemClick(data)
            }
        }
    }
}
