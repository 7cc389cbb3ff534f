/*
 * Renders the rows of a news detail screen opened from a push, in a RecyclerView. Each
 * NewsDetailItem carries a type code and a data object: getItemViewType returns the code,
 * onCreateViewHolder inflates the matching layout and inner holder, and that holder's bind casts
 * the item's data to the class it expects. The diff callback matches only web items across
 * submitted lists and never reports equal contents, so a new list rebinds the web row and swaps
 * the others. Updates that carry payloads go to bindPayloads instead of bind. Holders share the
 * host activity, the reloadListener and webMode, and send clicks to activity launches, reports and
 * handler objects.
 */
package com.fentedex.news.newsdetail.push

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.account.AccountManager
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.ItemClickListener2
import com.fentedex.news.adapter.RelatedTopicsAdapter
import com.fentedex.news.adapter.holder.MatchClickListener
import com.fentedex.news.comment.CommentView
import com.fentedex.news.data.Comment
import com.fentedex.news.data.ListArticle
import com.fentedex.news.databinding.NewsViewAllCommentsBinding
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.newsdetail.ReplyPanel
import com.fentedex.news.newsdetail.view.NewsWebView
import com.fentedex.news.newsdetail.view.TitleAuthorPanel
import com.fentedex.news.offline.FlowLayout
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.base.NewsDetailShareLikeRegionView
import com.fentedex.news.widget.ReadMoreTextView
import com.galviza.news.more.ke.R
import app.newsdetail.support.EventPostClickListener
import app.news.pushdetail.RelatedTopicClickHandler
import app.util.DisplayFormatter
import app.newsdetail.support.ArticleHolder
import app.newsdetail.support.NewsDetailInfo
import app.newsdetail.support.NewsDetailItem
import app.download.ui.ClickHandler
import app.download.ui.NavigationClickListener
import pagestack.PageStack
import topics.TopicsMoreClickListener

class PushNewsDetailAdapter(
    val activity: PushNewsDetailActivity,
    val article: ListArticle
) : ListAdapter<NewsDetailItem<*>, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<NewsDetailItem<*>>() {
    /**
     * Only two web items count as the same row, so DiffUtil keeps the web holder across list
     * updates and treats every other row as removed and inserted.
     */
    override fun areItemsTheSame(oldItem: NewsDetailItem<*>, newItem: NewsDetailItem<*>): Boolean {
        return oldItem.type == newItem.type && newItem.type == TYPE_WEB
    }

    /**
     * Always false, so a matched web row is always reported as changed and gets rebound, even when
     * its data did not change.
     */
    override fun areContentsTheSame(oldItem: NewsDetailItem<*>, newItem: NewsDetailItem<*>): Boolean {
        return false
    }
}) {
    // View type codes stored in NewsDetailItem.type; getItemViewType returns them unchanged, and
    // onCreateViewHolder maps each one to a holder class.
    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_WEB = 1
        private const val TYPE_LINK = 2
        private const val TYPE_COPYRIGHT = 3
        private const val TYPE_TOPICS = 4
        private const val TYPE_SHARE = 5
        private const val TYPE_RECOMMEND = 6
        private const val TYPE_HOT_COMMENT = 7
        private const val TYPE_ALL_COMMENT = 8

        /**
         * The title, web, link and other row codes run from 0 to 8, so 9 is free for the avatar
         * row.
         */
        private const val AVATAR_VIEW_TYPE = 9

        /**
         * Public, unlike the other codes, so code outside this adapter can build rows of this
         * type.
         */
        const val VIEW_ALL_COMMENTS_VIEW_TYPE = 111

        private const val TYPE_LOADING = 200
    }

    // Declared as a val set to false and never reassigned, so OriginalSourceViewHolder always
    // shows the read_original_source text.
    val webMode: Boolean = false


    // Invoked when the web row's view_full area is clicked; while it is null, that click does
    // nothing.
    var reloadListener: ReloadListener? = null


    // Every holder made by onCreateViewHolder extends the inner ViewHolder, so this cast holds for
    // every row this adapter creates.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: ViewHolder
        when (viewType) {
            TYPE_TITLE -> {
                holder = TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.news_title, parent, false)
                )
            }
            TYPE_WEB -> {
                holder = WebViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.news_detail_web,
                        parent,
                        false
                    )
                )
            }
            TYPE_LINK -> {
                holder = OriginalSourceViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_read_original_source_layout,
                        parent,
                        false
                    )
                )
            }
            TYPE_COPYRIGHT -> {
                holder = CopyrightViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_copyright_item,
                        parent,
                        false
                    )
                )
            }
            TYPE_TOPICS -> {
                holder = TopicsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.details_related_topics,
                        parent,
                        false
                    )
                )
            }
            TYPE_SHARE -> {
                holder = ShareViewHolder(NewsDetailShareLikeRegionView(parent.context))
            }
            TYPE_RECOMMEND -> {
                holder = RecommendNewsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_recommend_text,
                        parent,
                        false
                    )
                )
            }
            // Hot and all comments share one layout and holder; CommentViewHolder reads the item
            // type again to pick its title.
            TYPE_HOT_COMMENT, TYPE_ALL_COMMENT -> {
                holder = CommentViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_comment_item,
                        parent,
                        false
                    )
                )
            }
            TYPE_LOADING -> {
                holder = LoadingViewHolder2(LayoutInflater.from(parent.context).inflate(
                    R.layout.news_loading,
                    parent,
                    false
                ))
            }
            VIEW_ALL_COMMENTS_VIEW_TYPE -> {
                holder = ViewAllCommentsViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.news_view_all_comments,
                        parent,
                        false
                    )
                )
            }
            // This row uses the empty-comment layout, but its holder only fills avatar_img with
            // the signed-in user's picture.
            AVATAR_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_comment_empty_item,
                    parent,
                    false
                )
                holder = AvatarViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_bottom_empty_item,
                    parent,
                    false
                )
                // Unknown type codes get an empty bottom spacer whose bind does nothing, so an
                // unexpected type adds a blank row instead of failing.
                return object : ViewHolder(view) {
                    override fun bind(position: Int) {

                    }
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as ViewHolder
        // An empty payload list goes to the superclass, which calls the two-argument
        // onBindViewHolder and so runs a full bind. A non-empty list goes to the holder's
        // bindPayloads for a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(vh, position, payloads)
        } else {
            vh.bindPayloads(position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    // The !! means a null view passed to any holder constructor throws straight away.
    abstract inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        abstract fun bind(position: Int)

        /**
         * Does nothing by default, so a payload update on a holder that does not override it
         * leaves the row as it is.
         */
        open fun bindPayloads(position: Int, payloads: MutableList<Any>) {

        }
    }

    interface ReloadListener {
        fun onReload()
    }
    // The inflated news_title root is expected to be a TitleAuthorPanel, because both methods cast
    // itemView to it.
    inner class TitleViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(position: Int) {
            val article = getItem(position).data as? ListArticle
            if (article != null) {
                (itemView as TitleAuthorPanel).bindData(activity, article, true)
            }
        }

        /**
         * Ignores the payload contents: any payload update only refreshes the font size and does
         * not rebind the article.
         */
        override fun bindPayloads(position: Int, payloads: MutableList<Any>) {
            (itemView as TitleAuthorPanel).updateTextFontSize()
        }
    }
    inner class LoadingViewHolder2(itemView: View) : ViewHolder(itemView) {
        val loadingText: TextView = itemView.findViewById(R.id.tv)
        override fun bind(position: Int) {
            val text = activity.getString(R.string.Pull_up_for_more_excitement)
            loadingText.text = text
        }

        /**
         * Only the first payload is read. A String becomes the label, and any other type sets the
         * text to null, which leaves the label empty.
         */
        override fun bindPayloads(position: Int, payloads: MutableList<Any>) {
            val o = payloads[0]
            var msg: String? = null
            if (o is String) {
                msg = o
            }
            loadingText.text = msg
        }
    }
    inner class WebViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener {

        val webView: NewsWebView = itemView.findViewById(R.id.news_details_web_view)
        val viewFull: View = itemView.findViewById(R.id.view_full)

        /**
         * A full bind also happens after every list update, because the diff never finds equal
         * contents.
         */
        override fun bind(position: Int) {

            val newInfo = getItem(position).data as? NewsDetailInfo

            // The web view is set up again only when the bound object differs from the one it
            // already holds, so rebinding the same data does not reload the page.
            if (webView.news != newInfo) {
                webView.init(activity)
                webView.bindData(newInfo, false)
            }

            if (newInfo != null) {
                // An isViewFull of 1 shows the view_full control. Any other value hides it and
                // sets the web view back to WRAP_CONTENT, so its height follows its content.
                if (newInfo.isViewFull == 1) {
                    viewFull.visibility = View.VISIBLE
                } else {
                    val layoutParams = webView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    webView.layoutParams = layoutParams
                    viewFull.visibility = View.GONE
                }
            }

            viewFull.setOnClickListener(this)
        }

        /**
         * Any payload, whatever its contents, reloads the page that is already loaded and does not
         * rebind the data.
         */
        override fun bindPayloads(position: Int, payloads: MutableList<Any>) {
            webView.reload()
        }

        override fun onClick(v: View) {
            reloadListener?.onReload()
        }
    }
    inner class RecommendNewsViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        val topDividerLine: View = itemView.findViewById(R.id.top_divider_line)
        val recommendTitle: TextView = itemView.findViewById(R.id.recommend_title)
        val image: ImageView = itemView.findViewById(R.id.img)

        val titleContainer: View = itemView.findViewById(R.id.recommended_title_container)
        val titleName: TextView = itemView.findViewById(R.id.recommended_title_name)

        /**
         * Only the click listener is set here; onClick reads back the article that bind stores in
         * itemView.tag.
         */
        init {
            itemView.setOnClickListener(this)
        }


        /**
         * Items whose data is not a ListArticle leave the row exactly as the recycled holder last
         * showed it.
         */
        override fun bind(position: Int) {
            if (getItem(position).data is ListArticle) {
                val article = getItem(position).data as ListArticle

                // A run of recommendation rows shows the header and divider only on its first row.
                // For example, with recommendations at 5, 6 and 7, row 5 sees non-article data
                // above it and shows the header, while rows 6 and 7 hide it.
                val isUpperRecommend = getItem(position - 1).data is ListArticle

                if (isUpperRecommend) {
                    titleContainer.visibility = View.GONE
                    topDividerLine.visibility = View.GONE
                } else {
                    topDividerLine.visibility = View.VISIBLE
                    titleContainer.visibility = View.VISIBLE
                    // The header reads related_stories when the first article of the run is marked
                    // related, and recommended_read otherwise.
                    val titleNameString= activity.getString(if (article.isRelated) R.string.related_stories else R.string.recommended_read)
                    titleName.text = titleNameString
                }
                recommendTitle.text = article.title

                // A non-null but empty imgUrls list still shows the image view, and the branch
                // below fills it with the default drawable.
                val imgVisibility = if (article.imgUrls != null) View.VISIBLE else View.GONE
                image.visibility = imgVisibility

                if (article.imgUrls != null && article.imgUrls.size > 0 && image.visibility == View.VISIBLE) {
                    ImageLoader.load(itemView.context,article.imgUrls[0], image, R.drawable.ic_default, R.drawable.ic_default)
                } else {
                    image.setImageResource(R.drawable.ic_default)
                }
                // Stored so that onClick can get the article back from the clicked view.
                itemView.tag = article
            }
        }

        override fun onClick(v: View) {
            val article = v.tag as ListArticle
            // Opens the article in NewsDetailActivity by its id and sets RESULT_CANCELED on this
            // activity. It then sends a click event and a scoring report whose progress and style
            // hold the article's indexOfRecommend. For example, an index of 2 gives progress "2"
            // and style "webmode_2".
            val intent = Intent(activity, NewsDetailActivity::class.java)
            intent.putExtra("key_news_id", article.id)
            activity.startActivity(intent)
            activity.setResult(Activity.RESULT_CANCELED)
            ReportUtils.reportEvent("news_clicked", "channel", "recommend")
            val scoreReport = Report.Builder()
            scoreReport.referPageId = "recommond"
            scoreReport.localType = "0"
            scoreReport.actionId = "10"
            scoreReport.articleId = article.id
            scoreReport.progress = article.indexOfRecommend.toString()
            scoreReport.apkid = article.sid
            scoreReport.articleStatus = if (article.isOffline) "Offline" else "Online"
            scoreReport.style = "webmode_${article.indexOfRecommend}"
            ReportUtils.sendReport(scoreReport.create())
        }

        override fun onLongClick(v: View): Boolean {
            val tag = v.tag as String
            val cmb: ClipboardManager? = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            return true
        }
    }
    // The share and like view is built in code, not inflated, and receives the activity once when
    // the holder is created.
    inner class ShareViewHolder : ViewHolder {

        constructor(shareLikeRegionView: NewsDetailShareLikeRegionView) : super(shareLikeRegionView) {
            shareLikeRegionView.setActivity(activity)
        }

        /**
         * A new listener is set on every bind, so like events always report the article of the row
         * now bound. The item data must be an ArticleHolder, or the cast throws.
         */
        override fun bind(position: Int) {
            val shareLikeRegionView = itemView as NewsDetailShareLikeRegionView
            val articleHolder = getItem(position).data as ArticleHolder
            shareLikeRegionView.setActionListener(ShareActionListener(articleHolder))
            shareLikeRegionView.setData(articleHolder.article)
        }

        internal inner class ShareActionListener(private val articleHolder: ArticleHolder) : NewsDetailShareLikeRegionView.ActionListener {

            /**
             * Sends a report only when the holder has an article. The action is like or unlike,
             * progress carries the offline or online state, and pushPage is "push" only while the
             * page stack says a push page is showing.
             */
            override fun onLikeChanged(liked: Boolean) {
                if (articleHolder.article != null) {
                    val report = Report.Builder()
                    report.articleId = articleHolder.article.getId()
                    report.localType = "0"
                    val bean = articleHolder.article
                    report.apkid = bean.sid
                    report.actionId = if (liked) "action_like" else "action_unlike"
                    report.progress = if (bean.isOffline) "Offline" else "Online"
                    // mark reports sent from a push page
                    val pageStack = PageStack.getInstance()
                    val pushPage = if (pageStack.isPushPage()) "push" else null
                    report.pushPage = pushPage
                    report.referPageId = "refer_article_detail"
                    ReportUtils.sendReport(report.create())
                }
            }

            override fun onShareClicked() {

            }
        }

    }
    inner class OriginalSourceViewHolder(itemView: View) : ViewHolder(itemView) {

        val sourceText: TextView

        init {
            sourceText = itemView.findViewById(R.id.view_mode_tv)
        }

        /**
         * The whole row gets an EventPostClickListener on every bind. Its text depends only on
         * webMode.
         */
        override fun bind(position: Int) {
            val resources = itemView.context.resources
            val mode = if (webMode)
                resources.getString(R.string.view_in_web_mode)
            else
                resources.getString(R.string.read_original_source)
            sourceText.text = mode
            itemView.setOnClickListener(EventPostClickListener())
        }
    }
    inner class TopicsViewHolder(itemView: View) : ViewHolder(itemView) {

        val topicsFlowLayout: FlowLayout
        val topicsMore: LinearLayout
        val readMoreFrom: TextView
        val topicName: TextView

        init {
            topicsFlowLayout = itemView.findViewById(R.id.topics_flow_layout)
            topicsMore = itemView.findViewById(R.id.topics_more)
            readMoreFrom = itemView.findViewById(R.id.sp_readmorefrom)
            topicName = itemView.findViewById(R.id.sp_topic_name)
        }

        /**
         * The item data must be a ListArticle. A special coverage takes priority: it shows "#"
         * plus its tips and a row click listener, then returns before any topic list is drawn.
         */
        override fun bind(position: Int) {
            val article = getItem(position).data as ListArticle

            if (article.specialCoverageVO != null) {
                readMoreFrom.visibility=View.VISIBLE
                topicName.visibility = View.VISIBLE
                topicName.text =
                    String.format("#%s", article.specialCoverageVO.getTips())
                itemView.setOnClickListener(
                    ItemClickListener2(2, this@PushNewsDetailAdapter, article))
                return
            }
            // With no topicVO or no topic list, the bind stops and leaves the views as they are.
            if (article.topicVO == null || article.topicVO.getTopicList() == null) {
                return
            }
            val topicNum = article.topicVO.getTopicList().size
            if (topicNum > 0) {
                topicsFlowLayout.visibility=View.VISIBLE
                topicsMore.visibility=View.VISIBLE
                // The sublist always starts at the first topic. The flow layout adapter and its
                // click handler get the same list, so a tap on a chip maps to the topic at that
                // index.
                val topics =
                    article.topicVO.getTopicList().subList(0, MathUtils.clamp(topicNum, topicNum, 3))
                val adapter = RelatedTopicsAdapter(topics)
                topicsFlowLayout.setAdapter(adapter)
                topicsFlowLayout.setOnItemClickListener(
                    RelatedTopicClickHandler(this@PushNewsDetailAdapter, topics))
                topicsMore.setOnClickListener(
                    TopicsMoreClickListener(this@PushNewsDetailAdapter, 1))
            }
        }
    }

    inner class CopyrightViewHolder(itemView: View): ViewHolder(itemView) {


        /**
         * The declaration text comes from a fixed string resource. The item data must be a String,
         * and it goes to the ll_report click listener.
         */
        override fun bind(position: Int) {
            val tvCopyRight=itemView.findViewById<ReadMoreTextView>(R.id.tv_copyright_declaration)

            tvCopyRight.setText(R.string.copyright_declaration)
            val data = getItem(position).data as String
            itemView.findViewById<View>(R.id.ll_report).setOnClickListener(MatchClickListener(1, this, data))
        }
    }

    inner class CommentViewHolder(itemView: View) : ViewHolder(itemView) {
        val replyPanel: ReplyPanel
        val titleContainer: View
        val commentsTitle: TextView
        val commentContainer: CommentView

        init {
            replyPanel = itemView.findViewById(R.id.reply_panel)
            titleContainer = itemView.findViewById(R.id.title_container)
            commentsTitle = itemView.findViewById(R.id.comments_title)
            commentContainer = itemView.findViewById(R.id.comment_container)
        }

        /**
         * The title shows only on the item marked first, so a group of hot or all comments gets
         * one heading. The fragment manager is passed so the comment and reply views can use
         * fragments.
         */
        override fun bind(position: Int) {
            val newsDetailItem = getItem(position)
            newsDetailItem.toString()
            val comment = newsDetailItem.data as Comment
            val type = newsDetailItem.type
            val isShowTitle = newsDetailItem.first
            val fm = activity.supportFragmentManager
            if (isShowTitle) {
                titleContainer.visibility = View.VISIBLE
                val titleTextRes = if (TYPE_HOT_COMMENT == type)
                    R.string.hot_comments
                else
                    R.string.all_comments
                commentsTitle.setText(titleTextRes)
            } else {
                titleContainer.visibility = View.GONE
            }
            commentContainer.setData(fm, comment, "news_detail", true)
            val replyList = comment.replies
            // The reply panel is shown only when the comment has at least one reply; a null or
            // empty list hides it.
            if (replyList != null && replyList.isNotEmpty()) {
                replyPanel.visibility = View.VISIBLE
                replyPanel.setData(fm, comment)
            } else {
                replyPanel.visibility = View.GONE
            }
        }
    }

    inner class ViewAllCommentsViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener {

        val binding: NewsViewAllCommentsBinding = NewsViewAllCommentsBinding.bind(itemView)

        /**
         * Shows the comment count formatted by DisplayFormatter.formatCountK. The row click
         * handler is set only when the item data is a ListArticle, and other data leaves the row
         * unchanged.
         */
        override fun bind(position: Int) {
            val listArticle = getItem(position).data as? ListArticle
            listArticle?.let {
                binding.tvCommentNum.text = DisplayFormatter.formatCountK(it.commentNum)
                binding.root.setOnClickListener(ClickHandler(1, it, this@PushNewsDetailAdapter))
            }
        }

        override fun onClick(v: View) {

        }
    }

    inner class AvatarViewHolder: ViewHolder{
        val avatarView: CircleImageView


        /**
         * The click listener is set once, when the holder is created, and does not depend on which
         * row is bound.
         */
        constructor(itemView: View):super(itemView){
            avatarView = itemView.findViewById(R.id.avatar_img)
            itemView.setOnClickListener(NavigationClickListener(this@PushNewsDetailAdapter, 2))
        }
        /**
         * With no account the default avatar is shown. With an account, the picture is loaded by
         * userId through the ImageLoader from ServiceLocator. If that loader is missing or the
         * userId is empty, the view keeps the image it had before.
         */
        override fun bind(position: Int) {
            val account = AccountManager.getInstance().account
            if(account==null){
                avatarView.setImageResource(R.drawable.ic_avatar_default)
            }else{
                val userId = AccountManager.getInstance().userId
                val imageLoader: app.image.ImageLoader? = ServiceLocator.get(app.image.ImageLoader::class.java)

                if (imageLoader != null) {
                    if (!TextUtils.isEmpty(userId)) {
                        imageLoader.load(
                            avatarView.context,
                            userId,
                            avatarView,
                            R.drawable.ic_avatar_default,
                            R.drawable.ic_avatar_default
                        )
                    }
                }
            }
        }
    }
}
