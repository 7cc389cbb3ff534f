/*
 * Binds a horizontal carousel of headline cards, one per ListArticle, with a layout chosen by
 * article.type: type 20 draws from specialCoverageVO, type 22 shows a live badge, and any other
 * type shows title, image and a listen chip for audio. Every bind submits an impression report and
 * every click a click report through Report.Builder and ReportHelpers, tagged with channelId, or
 * with "football_tab" inside FootballTabFragment. A click saves the adapter's audio articles as
 * the playlist "HEADLINE_HORIZONTAL_LIST" + channelId, optionally connects playback, then opens
 * SynoLorActivity, YoutubeLiveActivity or NewsDetailActivity.
 */
package com.fentedex.news.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.concurrent.futures.ViewHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.audio.PlayListStore
import app.audio.PlaybackConnector
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.SpecialCoverageVOBean
import com.fentedex.news.fragment.FootballTabFragment
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.youtubelive.YoutubeLiveActivity
import com.galviza.news.more.ke.R
import app.listening.AudioEvent
import app.listening.AudioPlayer
import app.util.TimeFormatter
import java.util.Locale

/**
 * @see R.layout.item_headline_horizontal
 */
class HeadlineHorizontalAdapter(val fragment: Fragment, val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for getItemCount and binding. The caller replaces it as a whole, and
     * getAudioArticles filters it again on every click.
     */
    @JvmField var articles: List<ListArticle> = ArrayList()

    /**
     * Sent with most reports and appended to the playlist name. Kotlin string concatenation turns
     * a null id into the suffix "null", so the name becomes "HEADLINE_HORIZONTAL_LISTnull".
     */
    @JvmField var channelId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.item_headline_horizontal, parent, false)
        // viewType is ignored, so every position gets the same holder type.
        return HeadlineViewHolder(activity, fragment, view)
    }

    /**
     * The unchecked cast holds because onCreateViewHolder only returns HeadlineViewHolder, which
     * is a BaseSimpleViewHolder<ListArticle>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseSimpleViewHolder<ListArticle>).bind(position, articles[position])
    }

    override fun getItemCount(): Int = articles.size


    /**
     * Inner class so that it can read the adapter's channelId, articles and getAudioArticles. It
     * is the click listener for the card root and for both audio chips, and onClick tells them
     * apart by view id.
     */
    inner class HeadlineViewHolder(
            activity: Activity,
            fragment: Fragment,
            view: View
    ) : BaseSimpleViewHolder<ListArticle>(activity, view, fragment), View.OnClickListener {

        private lateinit var picImage: CircleImageView

        private lateinit var sourceText: TextView
        private lateinit var titleText: TextView
        private lateinit var publishTimeText: TextView
        private lateinit var rootView: View
        /**
         * Set to true in onClick when there is no player, when the player holds a differently
         * named playlist, or when that playlist lacks this article. The holder is passed to
         * PlayStateCallback, which can read the flag.
         */
        var needsPlaylistReset = false

        private lateinit var listeningErrorContainer: View
        private lateinit var listeningNormalContainer: View


        private lateinit var listeningErrorEarphone: ImageView
        private lateinit var listeningNormalEarphone: ImageView
        private lateinit var listeningSizeText: TextView
        private lateinit var listeningDurationText: TextView

        private lateinit var titleContainer: ViewGroup
        private lateinit var synoLorContainer: ViewGroup
        private lateinit var synoLorText: TextView

        private lateinit var liveContainer: View
        private lateinit var liveStatusText: TextView

        override fun initViews(rootView: View) {
            this.picImage = rootView.findViewById(R.id.iv_pic)
            val background: View = rootView.findViewById(R.id.iv_background)
            // The cast requires picImage to sit directly inside a ConstraintLayout. The same
            // params object is then shared by the image and its background.
            val layoutParams: ViewGroup.MarginLayoutParams = picImage.layoutParams as ConstraintLayout.LayoutParams
            // Both views become 90% of the screen width; for example, a display 1080px wide gives
            // 1080 * 9 / 10 = 972px.
            layoutParams.width = activity.resources.displayMetrics.widthPixels * 9 / 10
            picImage.layoutParams = layoutParams
            background.layoutParams = layoutParams

            this.titleText = rootView.findViewById(R.id.title_text)

            this.sourceText = rootView.findViewById(R.id.source)
            this.publishTimeText = rootView.findViewById(R.id.publish_time)

            this.listeningErrorContainer = rootView.findViewById(R.id.listening_error_container_layout)
            this.listeningNormalContainer = rootView.findViewById(R.id.listening_normal_container_layout)
            this.listeningErrorEarphone = rootView.findViewById(R.id.listening_error_earphone_view)
            this.listeningNormalEarphone = rootView.findViewById(R.id.listening_normal_earphone_view)
            this.listeningSizeText = rootView.findViewById(R.id.listening_size_view)
            this.listeningDurationText = rootView.findViewById(R.id.listening_duration_view)

            this.titleContainer = rootView.findViewById(R.id.rl)
            this.synoLorContainer = rootView.findViewById(R.id.view_special_topic)
            this.synoLorText = rootView.findViewById(R.id.tv_special_topic)

            this.liveContainer = rootView.findViewById(R.id.live_container)
            this.liveStatusText = rootView.findViewById(R.id.tv_live_status)

            this.rootView = rootView
        }

        override fun bind(position: Int, item: ListArticle?) {
            // A null item throws here, so binding requires a non-null article.
            val article: ListArticle = item!!
            val specialCoverageVO: SpecialCoverageVOBean? = article.specialCoverageVO

            // This rewrites showStyle on the shared model object, so the change outlives this view
            // and stays visible to anything else that holds the article.
            if (article.type == 21) {
                article.showStyle = 501
            }

            // Holders are recycled, so every view that one article might change is reset first:
            // three title lines, hidden audio chips, duration and live badge, and the default
            // image.
            titleText.maxLines = 3
            listeningErrorContainer.visibility = View.GONE
            listeningNormalContainer.visibility = View.GONE
            listeningDurationText.visibility = View.GONE
            liveContainer.visibility = View.GONE
            picImage.setImageResource(R.drawable.ic_default)
            // Type 20 takes its title and first thumbnail from specialCoverageVO. When that object
            // is null the title is not set in this branch.
            if (20 == article.type) {
                if (specialCoverageVO != null) {
                    titleText.text = specialCoverageVO.title
                    if (specialCoverageVO.thumbnails != null && specialCoverageVO.thumbnails.size > 0) {
                        ImageLoader.loadImage(picImage, specialCoverageVO.thumbnails[0], null, R.drawable.ic_default, R.drawable.ic_default)
                    }
                }
            } else if (22 == article.type) {
                // Live cards allow two title lines instead of three.
                titleText.maxLines = 2
                titleText.text = article.title
                if (article.imgUrls != null && article.imgUrls.size > 0) {
                    ImageLoader.loadImage(picImage, article.imgUrls[0], null, R.drawable.ic_default, R.drawable.ic_default)
                }
                liveContainer.visibility = View.VISIBLE
                // subStyle picks the badge. 11 shows the post time through formatTodayTomorrow, 12
                // and 13 show the uppercased live and end strings on their own backgrounds, and
                // any other value hides the badge again.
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
                titleText.text = article.title
                if (article.imgUrls != null && article.imgUrls.size > 0) {
                    ImageLoader.loadImage(picImage, article.imgUrls[0], null, R.drawable.ic_default, R.drawable.ic_default)
                }

                /**
                 * listen now
                 */
                val audioVO = article.audioVO
                // Both chips carry the article as their tag so that onClick can read it back from
                // v.tag.
                this.listeningErrorContainer.tag = article
                this.listeningNormalContainer.tag = article
                if (article.isAudio && audioVO != null) {
                    // A size of zero or less, or an empty URL, shows the error chip. Otherwise the
                    // normal chip shows the formatted size. Either chip switches to a white
                    // earphone on a red background while the article is playing.
                    if (audioVO.audioSize <= 0 || TextUtils.isEmpty(audioVO.audioUrl)) {
                        this.listeningErrorContainer.visibility = View.VISIBLE
                        if (article.isAudioPlaying) {
                            this.listeningErrorEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                            this.listeningErrorContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                        } else {
                            this.listeningErrorEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                            this.listeningErrorContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                        }
                        this.listeningNormalContainer.visibility = View.GONE
                    } else {
                        this.listeningNormalContainer.visibility = View.VISIBLE
                        this.listeningSizeText.text = kotlin.jvm.internal.PodcastHelpers.formatSize(audioVO.audioSize)
                        if (article.isAudioPlaying) {
                            this.listeningSizeText.setTextColor(Color.WHITE)
                            this.listeningNormalEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                            this.listeningNormalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                        } else {
                            this.listeningSizeText.setTextColor(listeningSizeText.context.resources.getColor(R.color.charcoal_grey))
                            this.listeningNormalEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                            this.listeningNormalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                        }
                        this.listeningErrorContainer.visibility = View.GONE
                    }

                    // Duration shows only for a positive audioTime. A value of 0 keeps it hidden
                    // even when a chip is visible.
                    if (audioVO.audioTime > 0) {
                        this.listeningDurationText.visibility = View.VISIBLE
                        this.listeningDurationText.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(audioVO.audioTime)
                    } else {
                        this.listeningDurationText.visibility = View.GONE
                    }
                } else {
                    this.listeningErrorContainer.visibility = View.GONE
                    this.listeningNormalContainer.visibility = View.GONE
                    this.listeningDurationText.visibility = View.GONE
                }

                // Only this branch registers the chip listeners; types 20 and 22 leave both chips
                // GONE.
                this.listeningNormalContainer.setOnClickListener(this)
                this.listeningErrorContainer.setOnClickListener(this)
            }


            // An impression report is sent on every bind, so a card scrolled back into view is
            // reported again. Binds use item "01" and clicks use "10". Type 20 reports the
            // coverage id and title with content type "8", type 22 uses "9", and all others use
            // "0".
            if (20 == article.type) {
                if (specialCoverageVO != null) {
                    val builder = Report.Builder()
                    builder.channelId = channelId
                    builder.newsId = specialCoverageVO.id
                    builder.newsTitle = specialCoverageVO.title
                    builder.contentType = "8"
                    builder.module = "channel_list_headline"
                    builder.item = "01"
                    ReportHelpers.submit(builder)
                }
            } else if (22 == article.type) {
                val builder = Report.Builder()
                builder.channelId = channelId
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "9"
                builder.module = "channel_list_headline"
                builder.item = "01"
                // For type 22 this id comes from specialCoverageVO and is null when that object is
                // absent.
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            } else if (fragment is FootballTabFragment) {
                val builder = Report.Builder()
                // Inside FootballTabFragment the fixed channel id replaces the adapter's
                // channelId.
                builder.channelId = "football_tab"
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "0"
                builder.module = "channel_list_headline"
                builder.item = "01"
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            } else {
                val builder = Report.Builder()
                builder.channelId = channelId
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "0"
                builder.module = "channel_list_headline"
                builder.item = "01"
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            }

            // Without a publisher the source text is not set here.
            val source: ArticleSource? = article.publisher
            if (source != null) {
                sourceText.text = source.name
            }

            // set last update time
            if (22 == article.type && article.subStyle == 11) {
                publishTimeText.text = ""
            } else {
                publishTimeText.text = TimeFormatter.formatConditionalTime(article.postTime, true, false)
            }

            // Tagging the root lets the shared onClick read the article from any tagged view.
            rootView.tag = article
            rootView.setOnClickListener(this)

            // A special-topic id replaces the title row with a "#tips" label; the same check sends
            // clicks to SynoLorActivity.
            if (specialCoverageVO != null && !TextUtils.isEmpty(specialCoverageVO.id)) {
                this.titleContainer.visibility = View.GONE
                this.synoLorContainer.visibility = View.VISIBLE
                this.synoLorText.text = String.format("#%s", specialCoverageVO.tips)
            } else {
                this.titleContainer.visibility = View.VISIBLE
                this.synoLorContainer.visibility = View.GONE
            }

            // Applied on every bind so that a recycled holder shows this article's own isClicked
            // state.
            applyClickedColor(article.isClicked)
        }

        /**
         * Title, source and time all turn blue_grey once clicked and are white otherwise.
         */
        private fun applyClickedColor(isClicked: Boolean) {
            val color: Int = BaseApp.getInstance().resources.getColor(
                    if (isClicked) R.color.blue_grey else R.color.white
            )
            this.titleText.setTextColor(color)
            this.sourceText.setTextColor(color)
            this.publishTimeText.setTextColor(color)
        }

        /**
         * A click on an audio chip for an article that is not playing first sets up playback and
         * sends an audio report. It then continues into the same playlist save, navigation and
         * click report as a card click.
         */
        override fun onClick(v: View) {
            val article: ListArticle = v.tag as ListArticle
            if (R.id.listening_error_container_layout == v.id || R.id.listening_normal_container_layout == v.id) {
                if (!article.isAudioPlaying) {
                    // These returns exit onClick entirely, skipping navigation and reports, when
                    // there is no audioVO or the URL is empty.
                    val playable = article.audioVO ?: return
                    if (TextUtils.isEmpty(playable.audioUrl)) return
                    val player: AudioPlayer? = PlaybackConnector.getInstance().player
                    if (player == null) {
                        needsPlaylistReset = true
                    } else {
                        val playList: List<*>? = player.getPlaylistItems()
                        val playerListName: String? = player.playListName
                        // The player counts as holding this list only if its name matches and one
                        // of its items has this article's id. For example, channelId "5" gives
                        // "HEADLINE_HORIZONTAL_LIST5", and a missing id leaves the index at -1.
                        val currentListName = "HEADLINE_HORIZONTAL_LIST" + channelId
                        if (TextUtils.equals(currentListName, playerListName)) {
                            var index = -1
                            val target = article.id
                            if (playList != null && playList.isNotEmpty() && target != null) {
                                for (i in playList.indices) {
                                    // The cast assumes every playlist item is a ListArticle; any
                                    // other item throws here.
                                    val next = playList[i] as ListArticle
                                    if (TextUtils.equals(target, next.id)) {
                                        index = i
                                        break
                                    }
                                }
                            }
                            if (index == -1) {
                                needsPlaylistReset = true
                            }
                        } else {
                            needsPlaylistReset = true
                        }
                    }
                    // Connects whether or not needsPlaylistReset was set. The callback receives
                    // this holder and the article.
                    PlaybackConnector.getInstance().connect(PlayStateCallback(this, article))
                    RxEventBus.Holder.INSTANCE.post(AudioEvent(1))

                    val builder = Report.Builder()
                    builder.channelId = channelId
                    builder.newsId = article.id
                    builder.contentType = "0"
                    builder.module = "channel_list_headline"
                    builder.item = "audio_play"
                    // This branch requires a non-null audioVO but not isAudio, so action can be
                    // null here.
                    builder.action = if (article.isAudio) "listen" else null
                    ReportHelpers.submit(builder)
                }
            }

            // The playlist is saved on every click, audio or not. It uses the same name that the
            // audio branch compares against the player and that is passed as play_list_name.
            val newsPlayList = PlayListStore.getInstance()
            val listName = "HEADLINE_HORIZONTAL_LIST" + channelId
            newsPlayList.savePlayList(listName, getAudioArticles())

            // Marking the shared model keeps the clicked colour when the card is bound again.
            article.isClicked = true
            applyClickedColor(true)
            val specialCoverageVO: SpecialCoverageVOBean? = article.specialCoverageVO
            // A non-empty special coverage id takes priority over type 22. The article id is
            // passed except for type 20, whose card stands for the coverage itself.
            if (specialCoverageVO != null && !TextUtils.isEmpty(specialCoverageVO.id)) {
                SynoLorActivity.launch(
                        activity,
                        specialCoverageVO.id,
                        if (20 == article.type) null else article.id,
                        "channel_list_headline"
                )
            } else if (22 == article.type) {
                YoutubeLiveActivity.start(activity, article.id)
            } else {
                val intent = Intent(activity, NewsDetailActivity::class.java)
                intent.putExtra("key_news_id", article.id)
                intent.putExtra("channel_id", channelId)
                intent.putExtra("play_list_name", "HEADLINE_HORIZONTAL_LIST" + channelId)
                activity.startActivity(intent)
            }
            // The click report follows the same branches as the bind report but uses item "10" and
            // adds sessionId and Online or Offline status. Only the last two branches set the
            // listen action.
            if (20 == article.type) {
                if (specialCoverageVO != null) {
                    val builder = Report.Builder()
                    builder.channelId = channelId
                    builder.newsTitle = specialCoverageVO.title
                    builder.newsId = specialCoverageVO.id
                    builder.contentType = "8"
                    builder.module = "channel_list_headline"
                    builder.item = "10"
                    builder.sessionId = article.sid
                    builder.onlineStatus = if (!article.isOffline) "Online" else "Offline"
                    ReportHelpers.submit(builder)
                }
            } else if (22 == article.type) {
                val builder = Report.Builder()
                builder.channelId = channelId
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "9"
                builder.module = "channel_list_headline"
                builder.item = "10"
                builder.sessionId = article.sid
                builder.onlineStatus = if (!article.isOffline) "Online" else "Offline"
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            } else if (fragment is FootballTabFragment) {
                val builder = Report.Builder()
                builder.channelId = "football_tab"
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "0"
                builder.module = "channel_list_headline"
                builder.item = "10"
                builder.sessionId = article.sid
                builder.onlineStatus = if (!article.isOffline) "Online" else "Offline"
                builder.action = if (article.isAudio) "listen" else null
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            } else {
                val builder = Report.Builder()
                builder.channelId = channelId
                builder.newsId = article.id
                builder.newsTitle = article.title
                builder.contentType = "0"
                builder.module = "channel_list_headline"
                builder.item = "10"
                builder.sessionId = article.sid
                builder.onlineStatus = if (!article.isOffline) "Online" else "Offline"
                builder.action = if (article.isAudio) "listen" else null
                builder.synoLorId = getSpecialCoverageId(article)
                ReportHelpers.submit(builder)
            }
        }
    }

    /**
     * Null-safe at each step, so a null article or missing specialCoverageVO yields null.
     */
    private fun getSpecialCoverageId(article: ListArticle?): String? {
        return article?.specialCoverageVO?.id
    }

    /**
     * Returns a new list of the audio articles in their list order, or an empty list when none are
     * audio. This list is what onClick saves as the playlist.
     */
    fun getAudioArticles(): ArrayList<ListArticle> {
        val result = ArrayList<ListArticle>()
        for (article in articles) {
            if (article.isAudio) {
                result.add(article)
            }
        }
        return result
    }
}
