/*
 * Supplies a RecyclerView with browsing-history rows and picks a row design for each entry.
 * getItemViewType turns the entry's history type, and for articles its show style, into a
 * view-type code. onCreateViewHolder inflates the matching holder for that code. onBindViewHolder
 * sends micro-blog rows to their own bindData and every other row to its bindItem. All holders
 * read the shared isEditMode, isSelectAll and selectionCallback flags when they bind, and change
 * the selection on click; outside edit mode a click opens the matching detail, podcast, video or
 * live screen through the activity.
 */
package com.fentedex.news.history

import selection.HistorySelectionListener
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.concurrent.futures.ViewHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.holder.HashTagTextUtils
import com.fentedex.news.adapter.holder.SaveOrHistoryViewHolder
import com.fentedex.news.data.ListHistory
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.microblog.adpter.holder.LinkViewHolder
import com.fentedex.news.microblog.adpter.holder.MicroBlogArticleViewHolder
import com.fentedex.news.microblog.adpter.holder.MicroBlogVideoViewHolder
import com.fentedex.news.microblog.adpter.holder.MicroBlogViewHolder
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.widget.AspectRatioFrameLayout
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.youtubelive.YoutubeLiveActivity
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.netease.plugin.datacollection.service.NewsDataService
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter
import app.util.TimeFormatter
import app.image.ImageLoader
import kotlin.jvm.internal.PodcastHelpers
import java.math.BigDecimal
import java.util.Locale

/**
 * The fragment and activity are handed to the micro-blog and link holders. The activity also
 * serves as the Context for every detail Intent started from a row click.
 */
class HistoryAdapter(
    val fragment: Fragment,
    val activity: FragmentActivity,
    historyList: ArrayList<ListHistory>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once for each adapter and shared by all inner holders for covers and logos. The
     * non-null assertion throws during construction if ServiceLocator has no ImageLoader
     * registered.
     */
    val imageLoader: ImageLoader = ServiceLocator.get(ImageLoader::class.java)!!

    /**
     * Looked up in init with the same non-null assertion, so building the adapter fails if this
     * service is not registered.
     */
    val dataService: NewsDataService

    /**
     * While this is true, the standard holders show their checkbox and hide the right gap, and a
     * row tap toggles selection instead of opening content. Holders read it only in bind and
     * click, so rows must be rebound through a notify call after it changes.
     */
    var isEditMode = false

    /**
     * This is the same ArrayList instance passed to the constructor, not a copy. Positions from
     * getItemViewType and every bindItem index into it, so caller changes must be followed by
     * matching notify calls.
     */
    val historyList: List<ListHistory> = historyList

    /**
     * Built with this adapter and set as the listener on every micro-blog row during
     * onBindViewHolder.
     */
    val actionHelper: HistorySelectionListener

    init {
        dataService = ServiceLocator.get(NewsDataService::class.java)!!
        actionHelper = HistorySelectionListener(this)
    }

    /**
     * Declared as the interface, but every use casts it to HistoryFragment. When it is null,
     * checkbox state at bind comes only from isSelectAll, and checkbox toggles are not reported.
     */
    var selectionCallback: SelectionCallback? = null

    /**
     * When set, it forces checkboxes on at bind time. A tap on any standard row in edit mode sets
     * it back to false for the whole adapter.
     */
    var isSelectAll: Boolean = false

    // Maps the history type (and for articles the show style) to the view types handled in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        // Stays -10 for unknown history types, which onCreateViewHolder turns into the empty
        // OtherViewHolder row.
        var result = -10
        val type = historyList[position].type
        when (type) {
            // Example: showStyle 1 or 7 gives 200, and 0 or 8 gives 1; both build a
            // SingleImageViewHolder. Style 2 gives the multi-image row, 3 gives the latest-pic
            // row, 5 gives the micro-blog article row, 6 gives the micro-blog video row and 51
            // gives the link row. Any other style gives -10.
            0 -> result = when (historyList[position].article.showStyle) {
                0 -> 1
                1 -> 200
                2 -> 3
                3 -> 4
                5 -> 5
                6 -> 7
                7 -> 200
                8 -> 1
                51 -> 6
                else -> -10
            }
            // History type 1 maps to the video row and type 2 to the podcast row. Type 3 maps to
            // 100, which shares the single-image holder with article styles.
            1 -> result = 9232
            2 -> result = 922
            3 -> result = 100
        }
        return result
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast runs before the micro-blog check, so every holder built in onCreateViewHolder,
        // micro-blog and link holders included, must be a SaveOrHistoryViewHolder or binding
        // throws ClassCastException.
        val viewHolder = holder as SaveOrHistoryViewHolder
        if (holder is MicroBlogViewHolder) {
            val history = historyList[position]
            val article = history.article
            // Select-all wins. Otherwise the fragment decides, and a missing callback counts as
            // not selected.
            val isSelected: Boolean =
                isSelectAll || ((selectionCallback as HistoryFragment?)?.isSelected(history) == true)
            (viewHolder as MicroBlogViewHolder).listener = actionHelper
            viewHolder.bindData(article, isEditMode, isSelected)
            // Set after bindData, so the row view carries its current history entry, just as the
            // standard holders set it in bindItem.
            holder.itemView.tag = history
        } else {
            // Every other holder binds itself from the position and reads historyList and the
            // adapter flags directly.
            viewHolder.bindItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Three codes share the single-image layout: 1 and 200 from article show styles, and
            // 100 from history type 3.
            1, 100, 200 -> SingleImageViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.item_saved_single_pic_article, parent, false
                )
            )
            922 -> PodcastViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.list_history_podcast_audio, parent, false
                )
            )
            9232 -> VideoViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.item_history_video_normal, null, false
                )
            )
            3 -> MultiImageViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.item_saved_multi_pic_article, parent, false
                )
            )
            4 -> LatestPicViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.saved_latest_pic, null, false
                )
            )
            5 -> MicroBlogArticleViewHolder(
                activity,
                fragment,
                ViewHelpers.inflate(parent, R.layout.item_micro_blog_article, parent, false)
            )
            6 -> LinkViewHolder(
                activity,
                fragment,
                ViewHelpers.inflate(parent, R.layout.item_history_link, parent, false)
            )
            7 -> MicroBlogVideoViewHolder(
                activity,
                fragment,
                ViewHelpers.inflate(parent, R.layout.item_micro_blog_video, parent, false)
            )
            else ->  /*上面有我们支持的类型*/OtherViewHolder(
                ViewHelpers.inflate(
                    parent,
                    R.layout.item_saved_other, null, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return historyList?.size ?: 0
    }

    /**
     * The selection listener: rows ask it isSelected and report onItemChecked. The holders cast it
     * to HistoryFragment, so any other implementation will fail those casts.
     */
    interface SelectionCallback {
        /**
         * Called from a holder's click handler after the checkbox flips, with the new checked
         * state.
         */
        fun onItemChecked(isSelected: Boolean, item: ListHistory)

        /**
         * Asked during bind in edit mode. In the standard holders its answer overrides select-all.
         */
        fun isSelected(item: ListHistory): Boolean
    }

    /**
     * history podcast
     */
    inner class PodcastViewHolder(itemView: View) :
        SaveOrHistoryViewHolder(itemView), View.OnClickListener {
        /**
         * The views are looked up once per holder and reused each time the holder is rebound to
         * another position.
         */
        val titleView: TextView = itemView.findViewById<View>(R.id.title) as TextView
        val coverView: ImageView =
            itemView.findViewById<View>(R.id.pic) as ImageView
        val containerView: View =
            itemView.findViewById(R.id.listening_normal_container_layout)
        val earphoneView: ImageView =
            itemView.findViewById(R.id.listening_normal_earphone_view)
        val durationView: TextView =
            itemView.findViewById(R.id.listening_duration_view)
        val sourceView: TextView =
            itemView.findViewById<View>(R.id.source) as TextView
        val publishTimeView: TextView =
            itemView.findViewById<View>(R.id.publish_time) as TextView
        val commentNumView: TextView =
            itemView.findViewById<View>(R.id.comment_num) as TextView
        val notInterestView: ImageView =
            itemView.findViewById<View>(R.id.not_interest) as ImageView
        val selectCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.saved_check) as CheckBox

        /**
         * Only the whole row gets a click listener; the not-interest icon is not wired here.
         */
        init {
            itemView.setOnClickListener(this)
        }

        public override fun bindItem(position: Int) {
            val history = historyList[position]
            itemView.tag = history

            // The tag is set first, so a click still finds the entry; an entry without audio data
            // stops binding here.
            val audioVO = history.audioVO ?: return
            if (isEditMode) {
                selectCheckBox.visibility = View.VISIBLE
                // Select-all checks the box first, but when a callback exists its isSelected
                // answer decides the final checked state.
                if (isSelectAll) {
                    selectCheckBox.isChecked = true
                }
                val callback = selectionCallback
                if (callback != null) {
                    if ((callback as HistoryFragment).isSelected(history)) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }
            } else {
                selectCheckBox.visibility = View.GONE
            }
            titleView.text = audioVO.title
            val covers = audioVO.coverUrls
            // Only the first cover URL is used. A null or empty list sets the default drawable
            // directly, so a recycled row does not keep an earlier cover.
            if (covers != null && covers.size > 0)
                imageLoader.load(
                    coverView.context,
                    audioVO.coverUrls[0], coverView, R.drawable.ic_default, R.drawable.ic_default
                )
            else coverView.setImageResource(R.drawable.ic_default)
            // The earphone icon and rounded background are applied on every bind, whatever the
            // entry.
            earphoneView.setImageResource(R.drawable.svg_listening_earphone_black)
            containerView.setBackgroundResource(R.drawable.shape_white_bg_15dp)
            val publisher = audioVO.publisher
            if (publisher != null) {
                sourceView.text = publisher.name
            } else {
                // With no publisher the text is cleared, so a recycled row shows no old name.
                sourceView.text = ""
            }
            publishTimeView.text =
                TimeFormatter.formatConditionalTime(audioVO.postTime.toLong(), true, false)
            durationView.text = PodcastHelpers.formatPlayTime(audioVO.audioTime)
            // A view count of zero or less leaves the text blank instead of showing 0.
            if (audioVO.viewNum > 0) {
                commentNumView.text = DisplayFormatter.formatCountK(audioVO.viewNum)
            } else commentNumView.text = ""
        }

        override fun onClick(view: View) {
            val history = itemView.tag as ListHistory
            if (isEditMode) {
                // Tapping any row ends select-all for the whole adapter, so later binds depend on
                // the callback alone.
                isSelectAll = false
                selectCheckBox.isChecked = !selectCheckBox.isChecked
                (selectionCallback as HistoryFragment?)?.onItemChecked(selectCheckBox.isChecked, history)
            } else {
                val audioVO = history.audioVO
                // Navigation needs the entry's audio data, which goes in as the "audio_vo" extra.
                // REORDER_TO_FRONT brings an existing PodcastDetailActivity forward instead of
                // stacking another one.
                if (activity != null && audioVO != null) {
                    val intent = Intent(activity, PodcastDetailActivity::class.java)
                    intent.putExtra("audio_vo", audioVO)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Row for view types no other holder handles: it binds nothing, and its onClick does nothing.
     */
    inner class OtherViewHolder(view: View) : SaveOrHistoryViewHolder(view),
        View.OnClickListener {

        public override fun bindItem(position: Int) {}
        override fun onClick(view: View) {}
    }

    inner class LatestPicViewHolder(itemView: View) :
        SaveOrHistoryViewHolder(itemView), View.OnClickListener {
        val titleView: TextView =
            itemView.findViewById<View>(R.id.title) as TextView
        val topLayout: ConstraintLayout =
            itemView.findViewById<View>(R.id.top_layout_container) as ConstraintLayout
        val titleAltView: TextView =
            itemView.findViewById<View>(R.id.title_1) as TextView

        /**
         * Assigned in init instead of with the other lookups, then hidden until bindItem chooses
         * between the two top layouts.
         */
        val topLayout1: RelativeLayout

        val coverImage: CircleImageView =
            itemView.findViewById<View>(R.id.pic) as CircleImageView
        val floatView =
            itemView.findViewById<View>(R.id.float_view) as CircleImageView
        val sourceView: TextView =
            itemView.findViewById<View>(R.id.source) as TextView
        val logoView: ImageView =
            itemView.findViewById<View>(R.id.logo_img) as ImageView
        val publishTimeView: TextView =
            itemView.findViewById<View>(R.id.publish_time) as TextView
        val commentNumView: TextView =
            itemView.findViewById<View>(R.id.comment_num) as TextView
        val notInterestView: ImageView =
            itemView.findViewById<View>(R.id.not_interest) as ImageView
        val anchorView: View = itemView.findViewById<View>(R.id.anchor)
        val picContainer: AspectRatioFrameLayout =
            itemView.findViewById<View>(R.id.pic_container) as AspectRatioFrameLayout
        val selectCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.saved_check) as CheckBox
        val rightGapView: View = itemView.findViewById(R.id.right_gap)

        init {
            topLayout1 =
                itemView.findViewById<View>(R.id.top_layout_container_1) as RelativeLayout
            topLayout1.visibility = View.GONE
            // A fixed width-to-height ratio for the picture frame, applied once per holder.
            picContainer.setAspectRatio(0.5609756f)
            // The icon and the row share this onClick, which tells them apart by view id.
            notInterestView.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }

        public override fun bindItem(position: Int) {
            val history = historyList[position]
            val article = history.article

            itemView.tag = history

            // The article is stored on the not-interest icon as well as the history entry on the
            // row.
            notInterestView.tag = article
            titleView.text = article.title
            // Both title views get the text; which one shows depends on whether the article has an
            // image.
            titleAltView.text = article.title
            if (isEditMode) {
                selectCheckBox.visibility = View.VISIBLE
                if (isSelectAll) {
                    selectCheckBox.isChecked = true
                }
                val callback = selectionCallback
                if (callback != null) {
                    if ((callback as HistoryFragment).isSelected(history)) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }
                rightGapView.visibility = View.GONE
            } else {
                selectCheckBox.visibility = View.GONE
                rightGapView.visibility = View.VISIBLE
            }

            // With at least one image, the main top layout and picture show, and the float overlay
            // marks clicked articles. With no images, the other layout shows, and clicked articles
            // get their title dimmed to 0.8 alpha.
            if (article.imgUrls?.isNotEmpty() == true) {
                topLayout1.visibility = View.GONE
                topLayout.visibility = View.VISIBLE
                if (article.isClicked) {
                    floatView.visibility = View.VISIBLE
                } else {
                    floatView.visibility = View.GONE
                }
                picContainer.visibility = View.VISIBLE
                imageLoader.load(
                    coverImage.context,
                    article.imgUrls[0],
                    coverImage, R.drawable.ic_default, R.drawable.ic_default
                )
            } else {
                topLayout1.visibility = View.VISIBLE
                topLayout.visibility = View.GONE
                picContainer.visibility = View.GONE
                if (article.isClicked) {
                    titleAltView.alpha = 0.8f
                } else {
                    titleAltView.alpha = 1f
                }
            }


            // Both views are shown first; the logo is hidden again when the publisher's logo
            // string is null or empty.
            val publisher = article.publisher
            if (publisher != null) {
                sourceView.visibility = View.VISIBLE
                logoView.visibility = View.VISIBLE
                sourceView.text = article.publisher?.name
                if (!TextUtils.isEmpty(article.publisher?.logo)) {
                    logoView.visibility = View.VISIBLE
                    imageLoader.load(
                        logoView.context,
                        article.publisher?.logo!!, logoView, R.drawable.ic_default, R.drawable.ic_default
                    )
                } else logoView.visibility = View.GONE
            } else {
                sourceView.visibility = View.GONE
                logoView.visibility = View.GONE
            }
            publishTimeView.text =
                TimeFormatter.formatConditionalTime(article.postTime, true, false)
            val commentNum = article.commentNum
            val likeNumStr: String
            // Example: 999 shows as "999", 1000 as "1.0k", and 1250 becomes 1.25, rounds half-up
            // to 1.3 and shows as "1.3k".
            likeNumStr = if (commentNum < 1000) {
                commentNum.toString()
            } else {
                val bd = BigDecimal.valueOf(commentNum.toLong())
                // Dividing by 1000 always gives a finite decimal, so divide without a scale does
                // not throw here.
                val rst = bd.divide(BigDecimal.valueOf(1000))
                val fl = rst.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                // Locale.US makes the decimal separator a period whatever the device locale is.
                String.format(Locale.US, "%.1f", fl) + "k"
            }
            commentNumView.text = likeNumStr
        }

        override fun onClick(view: View) {
            val history = itemView.tag as ListHistory
            if (isEditMode) {
                isSelectAll = false
                selectCheckBox.isChecked = !selectCheckBox.isChecked
                (selectionCallback as HistoryFragment?)?.onItemChecked(selectCheckBox.isChecked, history)
            } else if (view.id != R.id.not_interest) {
                val article = history.article
                val intent = Intent(activity, NewsDetailActivity::class.java)
                intent.putExtra("key_news_id", article.id)
                // Unlike the multi-image row, this row also passes the article's like count.
                intent.putExtra("key_like_number", article.likeNum)
                activity.startActivity(intent)
            }
        }
    }

    inner class VideoViewHolder(itemView: View) :
        SaveOrHistoryViewHolder(itemView), View.OnClickListener {
        val selectCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.saved_check) as CheckBox
        val titleView: TextView =
            itemView.findViewById<View>(R.id.title) as TextView
        val coverImageView: CircleImageView =
            itemView.findViewById<View>(R.id.pic) as CircleImageView
        val durationView: TextView =
            itemView.findViewById<View>(R.id.duration) as TextView
        val sourceView: TextView =
            itemView.findViewById<View>(R.id.source) as TextView
        val commentPicView: ImageView =
            itemView.findViewById<View>(R.id.comment_pic) as ImageView
        val notInterestView: ImageView =
            itemView.findViewById<View>(R.id.not_interest) as ImageView
        val rightGapView: View = itemView.findViewById(R.id.right_gap)

        //video
        val anchorView: View = itemView.findViewById<View>(R.id.anchor)
        val pauseView: ImageView =
            itemView.findViewById<View>(R.id.iv_pause) as ImageView
        val shadowView: ImageView =
            itemView.findViewById<View>(R.id.iv_shadow) as ImageView

        /**
         * The logo and comment icon are hidden once here, and bindItem never shows them again.
         */
        init {
            val titleContainer =
                itemView.findViewById<View>(R.id.title_container) as RelativeLayout
            val sourceContainer =
                itemView.findViewById<View>(R.id.source_container) as LinearLayout
            (itemView.findViewById<View>(R.id.logo_img) as CircleImageView).visibility = View.GONE
            val publishTimeView =
                itemView.findViewById<View>(R.id.publish_time) as TextView
            commentPicView.visibility = View.GONE
            val commentNumView =
                itemView.findViewById<View>(R.id.comment_num) as TextView
            itemView.setOnClickListener(this)
        }

        public override fun bindItem(position: Int) {
            val history = historyList[position]
            // The tag is set before the null check, so a click still finds this history entry
            // even when the row is left unbound without a video.
            itemView.tag = history

            // Entries without video data stop binding here.
            val video = history.video ?: return

            // The cover is cleared and hidden before binding, so no earlier video's image stays
            // behind. It is shown again below even when no cover URL exists.
            coverImageView.setImageDrawable(null)
            coverImageView.visibility = View.GONE
            if (isEditMode) {
                selectCheckBox.visibility = View.VISIBLE
                if (isSelectAll) {
                    selectCheckBox.isChecked = true
                }
                val callback = selectionCallback
                if (callback != null) {
                    if ((callback as HistoryFragment).isSelected(history)) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }
                rightGapView.visibility = View.GONE
            } else {
                selectCheckBox.visibility = View.GONE
                rightGapView.visibility = View.VISIBLE
            }
            // A null or empty title falls back to the R.string.video text.
            if (TextUtils.isEmpty(video.title)) {
                titleView.setText(R.string.video)
            } else {
                titleView.text = video.title
            }
            coverImageView.visibility = View.VISIBLE
            pauseView.visibility = View.VISIBLE
            shadowView.visibility = View.VISIBLE
            durationView.visibility = View.VISIBLE
            // Only the first cover URL is loaded. With none, the view keeps the null drawable set
            // above.
            if (video.coverUrls?.isNotEmpty() == true) {
                coverImageView.visibility = View.VISIBLE
                imageLoader.load(
                    coverImageView.context,
                    video.coverUrls[0],
                    coverImageView,
                    R.drawable.ic_default,
                    R.drawable.ic_default
                )
            }

            // Whether a publisher exists decides whether the source line shows at all, not just
            // its text.
            if (video?.publisher != null) {
                sourceView.visibility = View.VISIBLE
                sourceView.text = video.publisher?.name
            } else {
                sourceView.visibility = View.GONE
            }
            // The duration string is shown as given, with no formatting here.
            durationView.text = video.duration
        }

        override fun onClick(view: View) {
            val history = itemView.tag as ListHistory
            // Read from the tagged entry, so a row whose bind stopped early without a video does
            // nothing when tapped outside edit mode.
            val activeVideo = history.video
            if (isEditMode) {
                isSelectAll = false
                selectCheckBox.isChecked = !selectCheckBox.isChecked
                (selectionCallback as HistoryFragment?)?.onItemChecked(selectCheckBox.isChecked, history)
            } else if (activeVideo != null) {
                // Opens a video list at this video's id, passing "refer_history" as the third
                // argument.
                SplashPoolAndVideoLists.openVideoListAtId(
                    activity, activeVideo.id,
                    "refer_history"
                )
            }
        }
    }

    inner class SingleImageViewHolder(itemView: View) :
        SaveOrHistoryViewHolder(itemView), View.OnClickListener {
        val selectCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.saved_check) as CheckBox
        val titleView: TextView = itemView.findViewById<View>(R.id.title) as TextView
        val imageView: ImageView = itemView.findViewById<View>(R.id.pic) as ImageView
        val sourceView: TextView = itemView.findViewById<View>(R.id.source) as TextView
        val notInterestView: ImageView =
            itemView.findViewById<View>(R.id.not_interest) as ImageView
        val rightGapView: View = itemView.findViewById(R.id.right_gap)
        val logoView: ImageView = itemView.findViewById<View>(R.id.logo_img) as ImageView
        val commentPicView: ImageView =
            itemView.findViewById<View>(R.id.comment_pic) as ImageView

        /**
         * Time, comment count, logo, comment icon and not-interest icon are hidden once for this
         * row type and never shown by bindItem.
         */
        init {
            val publishTimeView =
                itemView.findViewById<View>(R.id.publish_time) as TextView
            val commentNumView =
                itemView.findViewById<View>(R.id.comment_num) as TextView
            notInterestView.visibility = View.GONE
            commentPicView.visibility = View.GONE
            commentNumView.visibility = View.GONE
            logoView.visibility = View.GONE
            publishTimeView.visibility = View.GONE
            itemView.setOnClickListener(this)
        }

        public override fun bindItem(position: Int) {
            // Reset before anything else, so the image stays hidden unless a URL is loaded below.
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE

            val history = historyList[position]
            val article = history.article

            itemView.tag = history
            if (isEditMode) {
                selectCheckBox.visibility = View.VISIBLE
                rightGapView.visibility = View.GONE
                if (isSelectAll) {
                    selectCheckBox.isChecked = true
                }
                val callback = selectionCallback
                if (callback != null) {
                    if ((callback as HistoryFragment).isSelected(history)) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }
            } else {
                selectCheckBox.visibility = View.GONE
                rightGapView.visibility = View.VISIBLE
            }

            // Type 21 articles get their title through HashTagTextUtils.prependSubtitle. A click
            // on them opens YoutubeLiveActivity instead of news detail.
            if (article.type == 21) {
                titleView.text = HashTagTextUtils.prependSubtitle(article, article.title)

            } else {
                titleView.text = article.title
            }
            // Show style 0 is text-only, so the image stays hidden even when URLs exist.
            if (article.showStyle == 0) {
                imageView.visibility = View.GONE
            } else if (!(article.imgUrls == null || article.imgUrls.size <= 0)) {
                imageView.visibility = View.VISIBLE
                imageLoader.load(
                    imageView.context,
                    article.imgUrls[0],
                    imageView,
                    R.drawable.ic_default,
                    R.drawable.ic_default
                )
            }
            if (article.publisher != null) {
                sourceView.visibility = View.VISIBLE
                // The publisher name is shown only when a publisher exists; otherwise the source
                // line is hidden.
                sourceView.text = article.publisher.name
            } else sourceView.visibility = View.GONE
        }

        override fun onClick(view: View) {
            val history = itemView.tag as ListHistory
            val article = history.article
            if (isEditMode) {
                isSelectAll = false
                selectCheckBox.isChecked = !selectCheckBox.isChecked
                (selectionCallback as HistoryFragment?)?.onItemChecked(selectCheckBox.isChecked, history)
            } else {
                // This branch mirrors the type 21 check in bindItem, so the title style and the
                // click target stay matched.
                if (article.type == 21) {
                    YoutubeLiveActivity.start(activity, article.id)
                } else {
                    val intent = Intent(activity, NewsDetailActivity::class.java)
                    intent.putExtra("key_news_id", article.id)
                    // Passes the like count with the id, as the latest-pic row does.
                    intent.putExtra("key_like_number", article.likeNum)
                    activity.startActivity(intent)
                }
            }
        }
    }

    inner class MultiImageViewHolder(itemView: View) :
        SaveOrHistoryViewHolder(itemView), View.OnClickListener {
        val selectCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.saved_check) as CheckBox
        val titleView: TextView = itemView.findViewById<View>(R.id.title) as TextView
        val picListView: View = itemView.findViewById(R.id.pic_list)
        val imageView1: ImageView = itemView.findViewById<View>(R.id.image_1) as ImageView
        val imageView2: ImageView = itemView.findViewById<View>(R.id.image_2) as ImageView
        val imageView3: ImageView = itemView.findViewById<View>(R.id.image_3) as ImageView
        val sourceView: TextView = itemView.findViewById<View>(R.id.source) as TextView
        val notInterestView: ImageView =
            itemView.findViewById<View>(R.id.not_interest) as ImageView
        val rightGapView: View = itemView.findViewById(R.id.right_gap)
        val logoView: ImageView = itemView.findViewById<View>(R.id.logo_img) as ImageView
        val commentPicView: ImageView =
            itemView.findViewById<View>(R.id.comment_pic) as ImageView


        /**
         * Time, comment count, not-interest icon, comment icon and logo are hidden once for this
         * row type.
         */
        init {
            val publishTimeView =
                itemView.findViewById<View>(R.id.publish_time) as TextView
            val commentNumView =
                itemView.findViewById<View>(R.id.comment_num) as TextView
            publishTimeView.visibility = View.GONE
            commentNumView.visibility = View.GONE
            notInterestView.visibility = View.GONE
            commentPicView.visibility = View.GONE
            logoView.visibility = View.GONE
            itemView.setOnClickListener(this)
        }

        public override fun bindItem(position: Int) {
            val history = historyList[position]
            val article = history.article

            itemView.tag = history

            if (isEditMode) {
                selectCheckBox.visibility = View.VISIBLE
                rightGapView.visibility = View.GONE
                if (isSelectAll) {
                    selectCheckBox.isChecked = true
                }
                val callback = selectionCallback
                if (callback != null) {
                    if ((callback as HistoryFragment).isSelected(history)) {
                        selectCheckBox.isChecked = true
                    } else {
                        selectCheckBox.isChecked = false
                    }
                }
            } else {
                selectCheckBox.visibility = View.GONE
                rightGapView.visibility = View.VISIBLE
            }

            titleView.text = article.title
            // At least three URLs are needed; exactly the first three are loaded. With two or
            // fewer, this bind leaves the three image views as they are.
            if (article.imgUrls != null && article.imgUrls.size > 2) {
                imageView1.visibility = View.VISIBLE
                imageView2.visibility = View.VISIBLE
                imageView3.visibility = View.VISIBLE
                imageLoader.load(
                    imageView1.context,
                    article.imgUrls[0], imageView1, R.drawable.ic_default, R.drawable.ic_default
                )
                imageLoader.load(
                    imageView2.context,
                    article.imgUrls[1], imageView2, R.drawable.ic_default, R.drawable.ic_default
                )
                imageLoader.load(
                    imageView3.context,
                    article.imgUrls[2], imageView3, R.drawable.ic_default, R.drawable.ic_default
                )
            }
            // The publisher name is shown only when a publisher exists.
            if (article.publisher != null) {
                sourceView.visibility = View.VISIBLE
                sourceView.text = article.publisher.name
            } else sourceView.visibility = View.GONE
        }

        override fun onClick(view: View) {
            val history = itemView.tag as ListHistory
            val article = history.article
            if (isEditMode) {
                isSelectAll = false
                selectCheckBox.isChecked = !selectCheckBox.isChecked
                (selectionCallback as HistoryFragment?)?.onItemChecked(selectCheckBox.isChecked, history)
            } else {
                // Only the news id is passed; no like-count extra is added here.
                val intent = Intent(activity, NewsDetailActivity::class.java)
                intent.putExtra("key_news_id", article.id)
                activity.startActivity(intent)
            }
        }
    }
}
