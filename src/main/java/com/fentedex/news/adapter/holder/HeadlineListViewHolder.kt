/*
 * Binds one ListArticle into a headline row and handles taps on it. bindItemContent picks one of
 * three layouts by article type. Type 20 shows the special coverage title and its first thumbnail,
 * type 22 shows a live badge styled by subStyle, and any other type shows the article cover plus
 * an audio pill when audio data exists. The article is stored as the tag of the row and of both
 * audio pills, and onClick reads it back from the tapped view, so a bind must come before any
 * click. onClick may start playback, marks the item read, navigates, and submits a click report
 * whose id and type follow the same type split as createReportBuilder.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.audio.PlayListStore
import app.util.TimeFormatter
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.data.ListArticle
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.youtubelive.YoutubeLiveActivity
import com.galviza.news.more.ke.R
import java.util.Locale

class HeadlineListViewHolder(activity: FragmentActivity, fragment: Fragment, view: View) : BaseViewHolder<ListArticle>(activity, fragment, view), View.OnClickListener {

    lateinit var coverImage: CircleImageView
    lateinit var titleText: TextView
    lateinit var sourceText: TextView //来源
    lateinit var publishTimeText: TextView //发布时间
    lateinit var errorContainer: View
    lateinit var normalContainer: View
    lateinit var errorEarphoneView: ImageView
    lateinit var normalEarphoneView: ImageView
    lateinit var listeningSizeText: TextView
    lateinit var listeningDurationText: TextView
    lateinit var regularContainer: ViewGroup
    lateinit var synoLorContainer: ViewGroup
    lateinit var synoLorText: TextView
    lateinit var liveContainer: View
    lateinit var liveStatusText: TextView

    /**
     * Builds the exposure report with the same split as the layout. Type 20 reports the coverage's
     * id and title as type "8", and returns null when the coverage object is missing. Type 22
     * reports the article as type "9". Every other type reports type "0" and sets mediaType to
     * "listen" for audio articles.
     */
    override fun createReportBuilder(data: ListArticle): Report.Builder? {
        return if (data.type == 20) {
            val coverageVO = data.specialCoverageVO
            if (coverageVO != null) {
                val builder = Report.Builder()
                builder.id = coverageVO.id
                builder.sid = data.sid
                builder.title = coverageVO.title
                builder.status = "01"
                builder.refer = refer
                builder.channel = channelId
                builder.type = "8"
                builder.specialCoverageId = getSpecialCoverageId(data)
                builder
            } else {
                null
            }
        } else if (data.type == 22){
            val builder = Report.Builder()
            builder.id = data.id
            builder.sid = data.sid
            builder.title = data.title
            builder.status = "01"
            builder.refer = refer
            builder.channel = channelId
            builder.type = "9"
            builder.specialCoverageId = getSpecialCoverageId(data)
            builder
        } else {
            val builder = Report.Builder()
            builder.id = data.id
            builder.sid = data.sid
            builder.title = data.title
            builder.status = "01"
            builder.refer = refer
            builder.channel = channelId
            builder.mediaType = if (data.isAudio) "listen" else null
            builder.type = "0"
            builder.specialCoverageId = getSpecialCoverageId(data)
            builder
        }
    }

    /**
     * Looks up every child view once per holder, so none of the lateinit fields can be touched
     * before this runs. Only the two audio pills get their listener here; the row's listener is
     * attached in bindItemContent.
     */
    override fun initViews(view: View) {
        coverImage = view.findViewById(R.id.iv_pic)
        titleText = view.findViewById(R.id.title_text)
        sourceText = view.findViewById(R.id.source)
        publishTimeText = view.findViewById(R.id.publish_time)
        errorContainer = view.findViewById(R.id.listening_error_container_layout)
        normalContainer = view.findViewById(R.id.listening_normal_container_layout)
        errorEarphoneView = view.findViewById(R.id.listening_error_earphone_view)
        normalEarphoneView = view.findViewById(R.id.listening_normal_earphone_view)
        listeningSizeText = view.findViewById(R.id.listening_size_view)
        listeningDurationText = view.findViewById(R.id.listening_duration_view)
        regularContainer = view.findViewById(R.id.rl)
        synoLorContainer = view.findViewById(R.id.view_special_topic)
        synoLorText = view.findViewById(R.id.tv_special_topic)
        liveContainer = itemView.findViewById(R.id.live_container)
        liveStatusText = itemView.findViewById(R.id.tv_live_status)
        errorContainer.setOnClickListener(this)
        normalContainer.setOnClickListener(this)
    }

    /**
     * Payload-only rebinds change nothing in this row; only a full bindItemContent updates it.
     */
    override fun bindPayloads(position: Int, presenter: AdapterPresenter, payloads: MutableList<Any>) {
    }

    /**
     * Holders are recycled, so each bind first resets the title line limit, both audio pills, the
     * duration, the live badge and the cover to defaults. Otherwise the previous article's state
     * would stay visible.
     */
    override fun bindItemContent() {
        val article = data as ListArticle
        val spCoverageVO = article.specialCoverageVO

        titleText.maxLines = 3
        errorContainer.visibility = View.GONE
        normalContainer.visibility = View.GONE
        listeningDurationText.visibility = View.GONE
        liveContainer.visibility = View.GONE

        coverImage.setImageResource(R.drawable.ic_default)

        if (20 == article.type) {
            titleText.text = article.title
            // Without a coverage object, a type 20 row keeps the article title and the placeholder
            // cover. With one, the coverage title replaces the article title.
            if (spCoverageVO != null) {
                //显示专题封面
                titleText.text = spCoverageVO.title
                val thumbnails = spCoverageVO.thumbnails
                if (thumbnails != null && thumbnails.size > 0) {
                    ImageLoader.load(coverImage, thumbnails[0], null,
                        R.drawable.ic_default, R.drawable.ic_default)
                }
            }
        } else if (22 == article.type) {
            //Youtube 直播视频

            titleText.maxLines = 2
            titleText.text = article.title

            // Only the first URL is loaded. If the list is null or empty, the placeholder set
            // above stays.
            val imgUrls = article.imgUrls
            if (imgUrls != null && imgUrls.size > 0) {
                ImageLoader.load(coverImage, imgUrls[0], null, R.drawable.ic_default, R.drawable.ic_default)
            }

            liveContainer.visibility = View.VISIBLE
            // subStyle 11 puts the today/tomorrow form of postTime in the badge and later leaves
            // the publish time blank. 12 shows the uppercased live label and 13 the uppercased end
            // label. Any other value hides the badge again.
            when (article.subStyle) {
                11 -> {
                    liveContainer.setBackgroundResource(R.drawable.shape_live_bg)

                    liveStatusText.text = TimeFormatter.formatTodayTomorrow(article.postTime)
                }
                12 -> {
                    liveContainer.setBackgroundResource(R.drawable.shape_live_bg)

                    liveStatusText.text = BaseApp.getInstance().getString(R.string.live).uppercase(Locale.getDefault())
                }
                13 -> {
                    liveContainer.setBackgroundResource(R.drawable.shape_live_end_bg)

                    liveStatusText.text = BaseApp.getInstance().getString(R.string.end).uppercase(Locale.getDefault())
                }
                else -> {
                    liveContainer.visibility = View.GONE
                }
            }

        } else {
            //显示普通文章封面
            titleText.text = article.title

            val imgUrls = article.imgUrls
            if (imgUrls != null && imgUrls.size > 0) {
                ImageLoader.load(coverImage, imgUrls[0], null, R.drawable.ic_default,
                    R.drawable.ic_default)
            }

            // The pill appears only when the article is flagged as audio and has audio data. Both
            // pills are tagged so that onClick gets this article whichever one is tapped.
            if (article.isAudio && article.audioVO != null) {
                errorContainer.tag = article
                normalContainer.tag = article

                val vo = article.audioVO!!
                // Audio counts as unplayable when its size is zero or negative or its URL is
                // empty. For example, audioSize 0 with a valid URL still shows the error pill
                // rather than the normal one.
                if (vo.audioSize <= 0 || TextUtils.isEmpty(vo.audioUrl)) {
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

                    listeningSizeText.text = kotlin.jvm.internal.PodcastHelpers.formatSize(vo.audioSize)
                    // While this article is playing, the pill gets a red background with a white
                    // icon and white size text. Otherwise it gets a white background, a black icon
                    // and charcoal text.
                    if (article.isAudioPlaying) {
                        normalEarphoneView.setImageResource(R.drawable.svg_listening_earphone_white)
                        normalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                        listeningSizeText.setTextColor(Color.WHITE)
                    } else {
                        normalEarphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
                        normalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                        listeningSizeText.setTextColor(listeningSizeText.context.resources.getColor(R.color.charcoal_grey))
                    }

                    errorContainer.visibility = View.GONE
                }

                // The duration is shown only for a positive audioTime. A value of 0 hides it.
                if (vo.audioTime > 0) {
                    listeningDurationText.visibility = View.VISIBLE
                    listeningDurationText.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(vo.audioTime)
                } else {
                    listeningDurationText.visibility = View.GONE
                }

            } else {
                errorContainer.visibility = View.GONE
                normalContainer.visibility = View.GONE
                listeningDurationText.visibility = View.GONE
            }
        }

        // 来源、发布时间
        if (article.publisher != null) {
            sourceText.visibility = View.VISIBLE
            sourceText.text = article.publisher.name
        } else {
            sourceText.visibility = View.GONE
        }

        if (22 == article.type && article.subStyle == 11) {
            publishTimeText.text = ""
        } else {
            publishTimeText.text = TimeFormatter.formatConditionalTime(article.postTime, true, isFollowRecommendSupported())
        }

        // The listener and tag are set again on every bind, so a tap always refers to the article
        // currently in this row.
        itemView.setOnClickListener(this)
        itemView.tag = article

        // A coverage with a non-empty id replaces the regular source/time row with a topic line.
        // For example, tips "Elections" is shown as "#Elections".
        if (spCoverageVO != null && !TextUtils.isEmpty(spCoverageVO.id)) {
            regularContainer.visibility = View.GONE
            synoLorContainer.visibility = View.VISIBLE
            synoLorText.text = String.format("#%s", spCoverageVO.tips)
        } else {
            regularContainer.visibility = View.VISIBLE
            synoLorContainer.visibility = View.GONE
        }

        // Read colouring is applied last so it covers the title, source and time set above.
        updateTextColor(article.isClicked)
    }

    /**
     * Opens the standard article detail. The adapter's audio list is stored under its play-list
     * name before the screen starts, and that name is also passed as an extra. The item is marked
     * clicked in the adapter before the A/B click is recorded and the activity opens.
     */
    override fun onItemClick(article: ListArticle) {

        PlayListStore.getInstance().setPlayList(adapter.playListName, adapter.audioArticleList)
        adapter.setClicked(article.id, true)
        reportAbClick(article.id)

        val intent = Intent(activity, NewsDetailActivity::class.java)
        intent.putExtra("key_news_id", article.id)
        intent.putExtra("channel_id", channelId)
        intent.putExtra("key_like_number", article.likeNum)
        intent.putExtra("article", article)
        intent.putExtra("play_list_name", adapter.playListName)
        activity.startActivity(intent)

        ReportUtils.track("news_clicked", "channel", channelId)

    }

    /**
     * Read rows use blue_grey and unread rows use white, on all three text views alike.
     */
    fun updateTextColor(isRead: Boolean) {
        val color = BaseApp.getInstance().resources.getColor(if (isRead) R.color.blue_grey else R.color.white)
        titleText.setTextColor(color)
        sourceText.setTextColor(color)
        publishTimeText.setTextColor(color)
    }

    override fun onClick(v: View) {
        // Relies on the tag set during bind. The row and both pills all carry the same
        // ListArticle.
        val data = v.tag as ListArticle
        // A pill tap starts playback only if this article is not already playing. It then
        // continues into the same read-marking, navigation and reporting as a row tap.
        if (v.id == R.id.listening_error_container_layout || v.id == R.id.listening_normal_container_layout) {
            if (!data.isAudioPlaying) {
                playAudio(data)
            }
        }

        // The item is marked read on the object and recoloured at once, without waiting for a
        // rebind.
        data.isClicked = true
        updateTextColor(true)

        val specialCoverageVO = data.specialCoverageVO

        // When openShortLink returns true, no screen below is opened, but the click report is
        // still submitted.
        val short = openShortLink(data)
        if (!short) {
            // Coverage navigation is skipped when already inside SynoLorActivity, so it never
            // stacks another topic screen. A type 20 item passes no banner article id, because it
            // is the coverage itself.
            if (specialCoverageVO != null && !TextUtils.isEmpty(specialCoverageVO.id) && activity !is SynoLorActivity) {
                val bannerArticleId = if (20 == data.type) null else data.id
                SynoLorActivity.launch(activity, specialCoverageVO.id, bannerArticleId, refer)
            } else if (22 == data.type) {
                //直播
                YoutubeLiveActivity.start(activity, data.id)
            } else {
                onItemClick(data)
            }
        }

        // The click report's id and type follow the article type. Type 20 with a coverage reports
        // the coverage id as "8", and without one reports the article id as "0". Type 22 reports
        // "9" and all others "0".
        val id: String
        val type: String
        if (20 == data.type) {
            if (specialCoverageVO != null ) {
                id = specialCoverageVO.id
                type = "8"
            } else {
                id = data.id
                type = "0"
            }
        } else if (22 == data.type) {
            id = data.id
            type = "9"
        } else {
            id = data.id
            type = "0"
        }

        // Unlike the exposure report, this one uses the fixed refer "headline_list" and status
        // "10". It also carries the short link and whether the data came offline or online.
        val builder = Report.Builder()
        builder.channel = channelId
        builder.sid = data.sid
        builder.type = type
        builder.id = id
        builder.title = data.title
        builder.refer = "headline_list"
        builder.shortChainUrl = data.shortLink
        builder.status = "10"
        builder.mediaType = if (data.isAudio) "listen" else null
        builder.dataFrom = if (data.isOffline) "Offline" else "Online"
        builder.specialCoverageId = getSpecialCoverageId(data)
        androidx.core.os.ReportHelpers.submit(builder)
    }
}
