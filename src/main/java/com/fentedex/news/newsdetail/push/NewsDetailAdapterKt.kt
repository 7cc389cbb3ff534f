package com.fentedex.news.newsdetail.push

import android.accounts.Account
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.account.AccountManager
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.widget.LoadingImage
import com.fentedex.news.activity.MyTopicsClickListener
import com.fentedex.news.activity.ViewActionClickListener
import com.fentedex.news.adapter.ArticleClickListener
import com.fentedex.news.adapter.RelatedTopicsAdapter
import com.fentedex.news.adapter.holder.ActionClickListener
import com.fentedex.news.adapter.holder.MidRefreshClickListener
import com.fentedex.news.comment.CommentView
import com.fentedex.news.data.Comment
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.RelatedTopicsBean
import com.fentedex.news.data.TopicVOBean
import com.fentedex.news.history.HistoryTopicHandler
import com.fentedex.news.network.ApiService
import com.fentedex.news.newsdetail.MoreCommentItem
import com.fentedex.news.newsdetail.NewsDetailActivity
import app.newsdetail.support.NewsDetailItem
import com.fentedex.news.newsdetail.ReplyPanel
import com.fentedex.news.newsdetail.ShareBean
import com.fentedex.news.offline.FlowLayout
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView
import com.fentedex.news.widget.ReadMoreTextView
import com.galviza.news.more.ke.R
import app.image.ImageLoader
import app.newsdetail.support.EventPostClickListener
import pagestack.PageStack
import java.util.Objects

class NewsDetailAdapterKt protected constructor() :
    ListAdapter<NewsDetailItem<*>, RecyclerView.ViewHolder>(NewsDetailItemDiffCallback()) {
    companion object {
        const val defaultValue = 0
    }

    /**
     * The cast holds because every branch of onCreateViewHolder, including the anonymous fallback,
     * builds a subclass of the inner ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NewsDetailAdapterKt.ViewHolder).bind(position)
    }

    /**
     * viewType is the item's type from getItemViewType. Types 7 and 8 share one holder, and any
     * number not listed here, such as 0 or 1, gets a blank bottom spacer whose bind does nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item: RecyclerView.ViewHolder = when (viewType) {
            2 -> {
                val from = LayoutInflater.from(parent.context)
                ReadOriginalViewHolder(
                    from.inflate(
                        R.layout.item_read_original_source_layout,
                        parent,
                        false
                    )
                )
            }
            3 -> CopyrightViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_copyright_item,
                    parent,
                    false
                )
            )
            4 -> {
                val from2 = LayoutInflater.from(parent.context)
                TopicsViewHolder(
                    from2.inflate(
                        R.layout.details_related_topics,
                        parent,
                        false
                    )
                )
            }
            5 -> ShareLikeViewHolder(
                NewsDetailShareLikeRegionView(
                    parent.context
                )
            )
            6 -> {
                val from3 = LayoutInflater.from(parent.context)
                RecommendNewsViewHolder(
                    from3.inflate(
                        R.layout.layout_recommend_text,
                        parent,
                        false
                    )
                )
            }
            // Hot and all comments share one layout, and CommentViewHolder.bind picks the section
            // heading from the item's type.
            7, 8 -> {
                val from4 = LayoutInflater.from(parent.context)
                CommentViewHolder(
                    from4.inflate(
                        R.layout.layout_comment_item,
                        parent,
                        false
                    )
                )
            }
            9 -> {
                val from5 = LayoutInflater.from(parent.context)
                EmptyCommentViewHolder2(
                    from5.inflate(
                        R.layout.layout_comment_empty_item,
                        parent,
                        false
                    )
                )
            }
            10 -> {
                val from6 = LayoutInflater.from(parent.context)
                LoadMoreViewHolder(
                    from6.inflate(
                        R.layout.layout_loading_more_item,
                        parent,
                        false
                    )
                )
            }
            else -> object :
                ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_bottom_empty_item, parent, false)
                ) {
                override fun bind(position: Int) {}
            }
        }
        return item
    }

    /**
     * The item's own type field decides both the holder class and the later cast in bind. An item
     * whose type and data disagree fails that cast with a ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    /**
     * Inner so that subclasses can call the adapter's getItem and pass the adapter to click
     * listeners. Each subclass reads its item by position inside bind.
     */
    abstract inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        abstract fun bind(position: Int)
    }

    inner class ReadOriginalViewHolder(itemView: View) :
        ViewHolder(itemView) {
        private val viewModeText: TextView
        /**
         * The label is set again from resources on every bind. The click listener takes no
         * arguments, so it carries nothing from this item.
         */
        override fun bind(position: Int) {
            val string =
                itemView.context.resources.getString(R.string.read_original_source)
            this.viewModeText.text = string
            itemView.setOnClickListener(EventPostClickListener())
        }

        init {
            this.viewModeText = itemView.findViewById<TextView>(R.id.view_mode_tv)
        }
    }

    inner class CopyrightViewHolder(itemView: View) :
        ViewHolder(itemView) {
        /**
         * The item's data must be a String. It goes to the report row's listener with action code
         * 1 and this holder, and the views are looked up again on each bind.
         */
        override fun bind(position: Int) {
            val reportTextView =
                itemView.findViewById<ReadMoreTextView>(R.id.tv_copyright_declaration)
            reportTextView.setText(R.string.copyright_declaration)
            val item = getItem(position)
            itemView.findViewById<View>(R.id.ll_report)
                .setOnClickListener(
                    ActionClickListener(
                        1,
                        this,
                        item.data as String
                    )
                )
        }
    }

    inner class ShareLikeViewHolder(itemView: NewsDetailShareLikeRegionView) :
        ViewHolder(itemView) {
        /**
         * Runs once per holder, when it is created, not on each bind.
         */
        init {
            itemView.setActivity(null)
        }

        /**
         * A new listener is installed on every bind, so like events from a recycled view report
         * the article that view is showing now, not one bound earlier.
         */
        override fun bind(position: Int) {
            val region = itemView as NewsDetailShareLikeRegionView
            val item = getItem(position)
            val shareBean = item.data as ShareBean
            region.setActionListener(ShareLikeListener(shareBean))
            region.setData(shareBean.article)
        }

        inner class ShareLikeListener(private val shareBean: ShareBean) :
            NewsDetailShareLikeRegionView.ActionListener {
            override fun onShareClicked() {}
            /**
             * Nothing is reported when the bean has no article. For example, liking an offline
             * article while the push page is on the stack yields action "action_like", mode
             * "Offline" and source "push"; off the push page the source is null. The flag and
             * refer values are always the same.
             */
            override fun onLikeChanged(z: Boolean) {
                val article = shareBean.article
                if (article != null) {
                    val builder = Report.Builder()
                    builder.id = article.getId()
                    builder.flag = "0"
                    builder.sid = article.sid
                    builder.source =
                        if (PageStack.getInstance().isPushPage()) "push" else null
                    builder.action = if (z) "action_like" else "action_unlike"
                    builder.mode = if (article.isOffline) "Offline" else "Online"
                    builder.refer = "refer_article_detail"
                    ReportUtils.report(builder.build())
                }
            }
        }

    }

    /**
     * Shows one recommended article row. The divider and section heading are hidden when the
     * previous item is also an article, so that rows after the first in a run share one heading.
     */
    inner class RecommendNewsViewHolder(itemView: View?) :
        ViewHolder(itemView!!), View.OnClickListener,
        View.OnLongClickListener {
        private val image: ImageView

        private val recommendTitle: TextView
        private val topDivider: View
        private val titleContainer: View
        override fun onClick(view: View) {
            val article = view.tag as ListArticle
            val context = view.context
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("key_news_id", article.id)
            throw NullPointerException()
        }

        override fun onLongClick(view: View): Boolean {
            val text = view.tag as String
            throw NullPointerException()
        }

        /**
         * Items whose data is not a ListArticle are skipped, and the views keep whatever an
         * earlier bind left in them.
         */
        override fun bind(position: Int) {
            val item = getItem(position)
            if (item.data is ListArticle) {
                val article = item.data as ListArticle
                val preItem = getItem(position - 1)
                if (preItem.data !is ListArticle) {
                    topDivider.visibility = View.VISIBLE
                    titleContainer.visibility = View.VISIBLE
                    throw NullPointerException()
                } else {
                    titleContainer.visibility = View.GONE
                    topDivider.visibility = View.GONE
                }
                recommendTitle.text = article.title
                // The image is shown whenever the URL list is non-null, even if it is empty. An
                // empty list stays visible and shows ic_default. A null list hides the image, and
                // the default drawable is still set on it.
                image.visibility =
                    if (article.imgUrls != null) View.VISIBLE else View.GONE
                if (article.imgUrls != null && article.imgUrls.size > 0 && image.visibility == View.VISIBLE) {
                    com.fentedex.common.utils.ImageLoader.loadImage(
                        itemView.context,
                        article.imgUrls.get(0),
                        image,
                        R.drawable.ic_default,
                        R.drawable.ic_default
                    )
                } else {
                    image.setImageResource(R.drawable.ic_default)
                }
                // The article is stored as the root view's tag, and onClick reads it back from the
                // clicked view.
                itemView.tag = article
            }
        }

        init {
            topDivider = itemView!!.findViewById(R.id.top_divider_line)
            recommendTitle = itemView.findViewById<TextView>(R.id.recommend_title)
            image = itemView.findViewById<ImageView>(R.id.img)
            titleContainer = itemView.findViewById(R.id.recommended_title_container)
            itemView.findViewById<TextView>(R.id.recommended_title_name)
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Shows either a special-coverage label or a row of related topics, depending on the article.
     */
    inner class TopicsViewHolder(itemView: View) :
        ViewHolder(itemView) {
        private val readMoreFrom: TextView
        private val topicName: TextView
        private val topicsFlowLayout: FlowLayout
        private val topicsMore: LinearLayout
        override fun bind(position: Int) {
            val item = getItem(position)
            val article = item.data as ListArticle
            // When special coverage is present the topic flow layout is left alone. When it is
            // absent the coverage labels and the root click are left alone. No branch hides these
            // views, so their visibility otherwise comes from the layout or an earlier bind.
            if (article.specialCoverageVO != null) {
                readMoreFrom.visibility = View.VISIBLE
                topicName.visibility = View.VISIBLE
                // For example, tips "Election" is shown as "#Election".
                topicName.text = String.format(
                    "#%s",
                    *arrayOf<Any?>(article.specialCoverageVO.tips)
                )
                itemView.setOnClickListener(ArticleClickListener(2, this@NewsDetailAdapterKt, article))
            } else {
                val topicVOBean: TopicVOBean? = article.topicVO
                if (topicVOBean != null && topicVOBean.topicList != null) {
                    var size = topicVOBean.topicList.size
                    if (size > 0) {
                        topicsFlowLayout.visibility = View.VISIBLE
                        topicsMore.visibility = View.VISIBLE
                        size = MathUtils.clamp(size, size, 3)
                        // The same sublist goes to the flow adapter and to the click handler, so a
                        // click position maps to the topic that is drawn there.
                        val dataList: List<RelatedTopicsBean> =
                            topicVOBean.topicList.subList(0, size)
                        topicsFlowLayout.setAdapter(RelatedTopicsAdapter(dataList))
                        topicsFlowLayout.setOnItemClickListener(HistoryTopicHandler(this@NewsDetailAdapterKt, dataList))
                        topicsMore.setOnClickListener(ViewActionClickListener(this@NewsDetailAdapterKt, 2))
                    }
                }
            }
        }

        init {
            topicsFlowLayout = itemView.findViewById<FlowLayout>(R.id.topics_flow_layout)
            topicsMore = itemView.findViewById<LinearLayout>(R.id.topics_more)
            readMoreFrom = itemView.findViewById<TextView>(R.id.sp_readmorefrom)
            topicName = itemView.findViewById<TextView>(R.id.sp_topic_name)
        }
    }

    inner class EmptyCommentViewHolder2(itemView: View) :
        ViewHolder(itemView) {
        private val avatarImage: CircleImageView
        override fun bind(position: Int) {
            // With no signed-in account, the default avatar is shown and nothing else is done.
            val account: Account? = AccountManager.getInstance().getAccount()
            if (null == account) {
                this.avatarImage.setImageResource(R.drawable.ic_avatar_default)
                return
            }
            val image = AccountManager.getInstance().getAvatarUrl()
            val imageLoader: ImageLoader? = ServiceLocator.getService(ImageLoader::class.java)
            // The avatar is loaded only when the ImageLoader service is registered and the URL is
            // non-empty. Otherwise the image keeps whatever it showed before.
            if (null != imageLoader && !TextUtils.isEmpty(image)) {
                imageLoader.load(
                    this.avatarImage.context,
                    image,
                    this.avatarImage,
                    R.drawable.ic_avatar_default,
                    R.drawable.ic_avatar_default
                )
            }
        }

        init {
            this.avatarImage =
                itemView.findViewById<CircleImageView>(R.id.avatar_img)
            // The whole empty-comment row gets one click listener when the holder is created,
            // using this adapter and code 2.
            itemView.setOnClickListener(MidRefreshClickListener(this@NewsDetailAdapterKt, 2))
        }
    }

    inner class CommentViewHolder(itemView: View) :
        ViewHolder(itemView) {
        private val commentsTitle: TextView
        private val container: View

        override fun bind(position: Int) {
            val item = getItem(position)
            Objects.toString(item)
            val comment = item.data as Comment
            val type: Int = item.type
            // Only the item flagged first shows the heading: type 7 shows hot comments, and any
            // other type shows all comments.
            if (item.first) {
                container.visibility = View.VISIBLE
                commentsTitle.setText(if (7 == type) R.string.hot_comments else R.string.all_comments)
            } else {
                container.visibility = View.GONE
            }
            throw NullPointerException()
        }

        init {
            container = itemView.findViewById(R.id.title_container)
            commentsTitle = itemView.findViewById<TextView>(R.id.comments_title)
            val replyPanel = itemView.findViewById<ReplyPanel>(R.id.reply_panel)
            val commentView = itemView.findViewById<CommentView>(R.id.comment_container)
        }
    }

    inner class LoadMoreViewHolder(itemView: View) :
        ViewHolder(itemView) {
        /**
         * Each load-more holder creates its own ApiService instance when it is constructed.
         */
        private val apiService: ApiService = ApiClient.create(
            ApiService::class.java
        )
        private val loadMoreText: TextView
        private val loadingProgress: LoadingImage
        /**
         * Set only in bind. refreshState reads it with !!, so refreshState must not run before the
         * first bind.
         */
        private var moreComment: MoreCommentItem? = null

        override fun bind(position: Int) {
            val item = getItem(position)
            moreComment = item.data as MoreCommentItem
            refreshState()
        }

        fun refreshState() {
            val page: MoreCommentItem? = moreComment
            // Both views are reset before the state is applied, so a recycled holder does not keep
            // the state from its previous item. While loading, only the spinner shows; when idle
            // with no more comments, the text shows and is blank.
            loadingProgress.visibility = View.GONE
            loadMoreText.visibility = View.VISIBLE
            if (!page!!.isLoading) {
                if (page.hasMore) {
                    throw NullPointerException()
                }
                loadMoreText.text = ""
            } else {
                loadingProgress.visibility = View.VISIBLE
                loadMoreText.visibility = View.GONE
            }
        }

        init {
            loadMoreText = itemView.findViewById<TextView>(R.id.load_more)
            loadingProgress = itemView.findViewById<LoadingImage>(R.id.loading_progress)
            // The spinner animation starts once, when the holder is created, and from then on only
            // its visibility changes.
            loadingProgress.start()
            loadMoreText.text = loadMoreText.context.getString(R.string.loading_more_comments)
            // The label starts with the loading text. Clicks go to a listener built with this
            // holder and code 5.
            loadMoreText.setOnClickListener(MyTopicsClickListener(this, 5))
        }
    }
}
