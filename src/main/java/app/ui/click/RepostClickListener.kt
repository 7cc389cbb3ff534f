/*
 * Handles taps on a repost item: it opens the article detail when the repost still carries its
 * original content, and otherwise shows a toast saying the post was deleted.
 */
package app.ui.click

import android.view.View
import com.fentedex.common.widget.ToastFactory
import com.fentedex.news.adapter.ArticleNavigator
import com.fentedex.news.data.ListArticle
import com.fentedex.news.microblog.ui.view.RepostAdapter
import com.galviza.news.more.ke.R

class RepostClickListener(@JvmField val item: ListArticle, @JvmField val adapter: RepostAdapter, @JvmField val holder: RepostAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item.originContent != null) {
            // The navigator receives null as its third argument.
            val from = null
            ArticleNavigator.openArticleDetail(adapter.activity, item, from)
        } else {
            ToastFactory.makeNormalToast(0, holder.titleView.resources.getString(R.string.post_deleted)).show()
        }
    }

}
