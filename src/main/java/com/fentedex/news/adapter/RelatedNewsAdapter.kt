/*
 * Shows a list of related articles: each row is a card with a cover, title, publisher and an
 * optional listening badge, and a click opens the article's detail screen. setData copies the
 * articles in and numbers them, RelatedNewsViewHolder2 builds every row, and bind stores the
 * article in view tags that onClick reads back. Clicking a listening badge may request the
 * article's audio list and connects a playback handler before the common click path reports the
 * click and starts NewsDetailActivity. channelId and isCommentRecommend go into every exposure and
 * click report, and all rows of the adapter share the one audioLoadLatch.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.concurrent.futures.ViewHelpers
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.adapter.holder.BaseSimpleViewHolder
import com.fentedex.news.adapter.holder.BaseViewHolder
import com.fentedex.news.data.ListArticle
import com.fentedex.news.network.ApiService
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.widget.base.exposure.view.ExCardView
import app.audio.PlaybackConnector
import app.audio.ExecutorHolder
import app.listening.AudioEvent
import app.listening.AudioPlayer
import kotlin.jvm.internal.PodcastHelpers
import com.galviza.news.more.ke.R
import java.util.concurrent.CountDownLatch

class RelatedNewsAdapter(val fragment: Fragment, val activity: FragmentActivity, @JvmField val channelId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's own list of article references; setData replaces its contents in place.
     */
    val items: MutableList<ListArticle> = ArrayList()
    /**
     * Switches the report source from "list_related" to "comment_recommend" in both exposure and
     * click reports. It is read on each bind and each click, so set it before the rows bind.
     */
    var isCommentRecommend: Boolean = false

    /**
     * Writes each article's position into indexOfRecommend, which changes the caller's objects;
     * for example, [A, B] gives A index 0 and B index 1. All rows are then redrawn.
     */
    fun setData(list: List<ListArticle>) {
        items.clear()
        items.addAll(list)
        items.forEachIndexed { index, it ->
            it.indexOfRecommend = index
        }

        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and builds only
     * RelatedNewsViewHolder2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseSimpleViewHolder<Any?>).bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.item_related_news, parent, false)
        return RelatedNewsViewHolder2(activity, fragment, view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaced by a new one-count latch on every fetchAudioList call from any row, so it always
     * belongs to the adapter's most recent audio request.
     */
    @JvmField
    var audioLoadLatch: CountDownLatch? = null

    inner class RelatedNewsViewHolder2(activity: Activity, fragment: Fragment, itemView: View) : BaseSimpleViewHolder<Any?>(activity, itemView, fragment),
        View.OnClickListener {

        @JvmField
        val adapter: RelatedNewsAdapter = this@RelatedNewsAdapter
        lateinit var rootView: CardView
        lateinit var coverImage: AppCompatImageView
        lateinit var titleView: TextView
        lateinit var authorView: TextView
        lateinit var audioErrorContainer: View
        lateinit var audioNormalContainer: View
        lateinit var audioErrorEarphone: ImageView
        lateinit var audioNormalEarphone: ImageView
        lateinit var audioSizeView: TextView
        lateinit var audioDurationView: TextView
        @JvmField
        var isAudioRequesting: Boolean = false

        override fun bind(position: Int, data: Any?) {
            val listArticle: ListArticle = data as ListArticle
            // The article goes into the root tag because onClick reads it back from there for
            // every click target.
            rootView.tag = listArticle
            // The placeholder is set first so a reused row does not keep the previous article's
            // cover while the new image loads or when there is none; only the first image URL is
            // used.
            coverImage.setImageResource(R.drawable.ic_default)
            val imgUrls = listArticle.imgUrls
            if (imgUrls != null && !imgUrls.isEmpty()) {
                val imgUrl = listArticle.imgUrls[0]
                ImageLoader.load(coverImage, imgUrl, null, R.drawable.ic_default, R.drawable.ic_default)
            }
            titleView.text = listArticle.title
            authorView.text = listArticle.publisher.name
            rootView.setOnClickListener(this)

            val itemView = itemView

            // Only an ExCardView root carries an exposure report: action "01", the row position as
            // detail and "listen" as content type for audio articles.
            if (itemView is ExCardView) {
                val builder = Report.Builder()
                builder.id = listArticle.id
                builder.title = listArticle.title
                builder.channelId = channelId
                builder.action = "01"
                builder.detail = position.toString()
                builder.contentType = if (listArticle.isAudio) "listen" else null
                builder.source = if (isCommentRecommend) "comment_recommend" else "list_related"
                builder.level = "0"

                itemView.viewReportBuilder = builder
            }
            val listAudioVO = listArticle.audioVO
            if (listArticle.isAudio && listAudioVO != null) {
                // Both badges get the article as tag so onClick can read it whichever badge is
                // visible.
                audioErrorContainer.tag = listArticle
                audioNormalContainer.tag = listArticle
                // The normal badge with the formatted size needs a positive audioSize and a
                // non-empty audioUrl; otherwise the error badge shows. Either badge is drawn white
                // on red while the article is playing and black on white otherwise.
                if (listAudioVO.audioSize > 0 && !TextUtils.isEmpty(listAudioVO.audioUrl)) {
                    audioNormalContainer.visibility = View.VISIBLE
                    audioSizeView.text = PodcastHelpers.formatSize(listAudioVO.audioSize)
                    if (listArticle.isAudioPlaying) {
                        audioSizeView.setTextColor(Color.WHITE)
                        audioNormalEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                        audioNormalContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                    } else {
                        audioSizeView.setTextColor(audioSizeView.context.resources.getColor(R.color.charcoal_grey))
                        audioNormalEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                        audioNormalContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                    }
                    audioErrorContainer.visibility = View.GONE
                } else {
                    audioErrorContainer.visibility = View.VISIBLE
                    if (listArticle.isAudioPlaying) {
                        audioErrorEarphone.setImageResource(R.drawable.svg_listening_earphone_white)
                        audioErrorContainer.setBackgroundResource(R.drawable.shape_red_bg_15dp)
                    } else {
                        audioErrorEarphone.setImageResource(R.drawable.svg_listening_earphone_black)
                        audioErrorContainer.setBackgroundResource(R.drawable.shape_white_bg_15dp)
                    }
                    audioNormalContainer.visibility = View.GONE
                }
                // The duration shows only for a positive audioTime, whichever badge is shown.
                if (listAudioVO.audioTime > 0) {
                    audioDurationView.visibility = View.VISIBLE
                    audioDurationView.text = PodcastHelpers.formatPlayTime(listAudioVO.audioTime)
                } else {
                    audioDurationView.visibility = View.GONE
                }
            } else {
                // Non-audio articles, and audio ones without audioVO, hide all three audio views,
                // because rows are reused.
                audioErrorContainer.visibility = View.GONE
                audioNormalContainer.visibility = View.GONE
                audioDurationView.visibility = View.GONE
            }
            // Resets the alpha for this article, since the reused row may have been dimmed for a
            // different one.
            setClickedStyle(listArticle.isClicked)
        }

        override fun initViews(v: View) {
            rootView = v.findViewById(R.id.root_view)
            coverImage = v.findViewById(R.id.iv_news)
            titleView = v.findViewById(R.id.tv_title)
            authorView = v.findViewById(R.id.tv_author)
            // These lateinit fields must be assigned before bind reads them; reading one earlier
            // throws UninitializedPropertyAccessException. Only the two badges get this holder as
            // listener here; the root gets it in bind.
            audioErrorContainer = itemView.findViewById(R.id.listening_error_container_layout)
            audioNormalContainer = itemView.findViewById(R.id.listening_normal_container_layout)
            audioErrorEarphone = itemView.findViewById(R.id.listening_error_earphone_view)
            audioNormalEarphone = itemView.findViewById(R.id.listening_normal_earphone_view)
            audioSizeView = itemView.findViewById(R.id.listening_size_view)
            audioDurationView = itemView.findViewById(R.id.listening_duration_view)
            audioErrorContainer.setOnClickListener(this)
            audioNormalContainer.setOnClickListener(this)
        }

        /**
         * Linear search through the list comparing ids with TextUtils.equals; every element is
         * cast to ListArticle. It returns -1 for a null id, a null or empty list, or no match; for
         * example, id "b" in articles with ids [a, b] gives 1.
         */
        fun indexOfArticle(id: String?, articles: List<*>?): Int {
            if (null != articles && !articles.isEmpty() && null != id) {
                for (i in articles.indices) {
                    if (TextUtils.equals(id, (articles[i] as ListArticle).id)) {
                        return i
                    }
                }
            }
            return -1
        }

        fun fetchAudioList(article: ListArticle) {
            // The latch is created before the request is enqueued, so it already exists when the
            // response callback runs.
            audioLoadLatch = CountDownLatch(1)
            ApiClient.create(ApiService::class.java)
                    .getFeedAudioList(article.id)
                    .enqueue(FeedAudioListCallback(RelatedNewsCallback(this)))
        }

        /** Hands the loaded audio list to the player once the holder's latch opens. */
        inner class RelatedNewsCallback(@JvmField val viewHolder: RelatedNewsViewHolder2) : DataCallback<Any?> {
            /**
             * The nullable list is not used in this call but passed, with this callback, to a task
             * on the shared executor.
             */
            override fun onGetData(data: Any?) {
                val list = data as List<*>?
                ExecutorHolder.getInstance().executor.execute(RunnableTask2(0, this, list))
            }

            override fun onFailure(t: Throwable?) {

            }
        }

        fun setClickedStyle(isClicked: Boolean) {
            if (isClicked) {
                // Clicked rows show the title and publisher at 0.8 alpha; other rows are fully
                // opaque.
                titleView.alpha = .8f
                authorView.alpha = .8f
            } else {
                titleView.alpha = 1.0f
                authorView.alpha = 1.0f
            }
        }

        override fun onClick(v: View) {
            // v is the root card or one of the badges; bind gave all three the same article as
            // tag.
            val listArticle: ListArticle = v.tag as ListArticle
            val id = v.id
            if (id == R.id.listening_error_container_layout || id == R.id.listening_normal_container_layout) {
                if (listArticle.isAudioPlaying) {

                } else {
                    // A missing audioVO or an empty audioUrl returns here, so that click neither
                    // reports nor opens the detail screen.
                    val audioVO = listArticle.audioVO ?: return
                    if (TextUtils.isEmpty(audioVO.audioUrl)) {
                        return
                    }
                    // The audio list is fetched only when there is no player yet or the player's
                    // playlist lacks this article's id; an article already in the playlist skips
                    // the request.
                    val audioPlayer: AudioPlayer? = PlaybackConnector.getInstance().player
                    if (null != audioPlayer) {
                        val audioList = audioPlayer.playlistItems
                        val index = indexOfArticle(listArticle.id, audioList)
                        if (index == -1) {
                            fetchAudioList(listArticle)
                            isAudioRequesting = true
                        }
                    } else {
                        fetchAudioList(listArticle)
                        isAudioRequesting = true
                    }
                    // Connecting and posting AudioEvent(1) happen whether or not a fetch was
                    // started.
                    PlaybackConnector.getInstance().connect(EventPlaybackHandler(this, listArticle))
                    RxEventBus.Holder.INSTANCE.post(AudioEvent(1))
                }
            }
            // No return follows the badge handling, so a badge click that gets this far also marks
            // the article clicked, reports it and opens the detail screen, the same as a card
            // click.
            val hotArticle: ListArticle = rootView.tag as ListArticle
            hotArticle.isClicked = true
            setClickedStyle(true)
            val builder = Report.Builder()
            builder.id = hotArticle.id
            builder.title = hotArticle.title
            builder.channelId = channelId
            builder.detail = hotArticle.indexOfRecommend.toString()
            // Click report with action "10"; source and content type follow the same rules as the
            // exposure report in bind.
            builder.action = "10"
            builder.sid = hotArticle.sid
            builder.detail = if (hotArticle.isOffline) "Offline" else "Online"
            builder.source = if (isCommentRecommend) "comment_recommend" else "list_related"
            builder.level = "0"
            builder.contentType = if (hotArticle.isAudio) "listen" else null
            ReportHelpers.submit(builder)
            BaseViewHolder.reportAbClick(hotArticle.id)
            ReportUtils.trackEvent("news_clicked", "channel", channelId)
            val intent = Intent(activity, NewsDetailActivity::class.java)
            intent.putExtra("key_news_id", hotArticle.id)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("key_like_number", hotArticle.likeNum)
            // The playlist name joins "RELATED_LIST" with channelId; a null channelId becomes the
            // text "null" in the Kotlin string template.
            intent.putExtra("play_list_name", "RELATED_LIST$channelId")
            activity.startActivity(intent)
        }
    }

}
