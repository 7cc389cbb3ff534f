/*
 * Handles an RxJava event for one of four screens chosen by flag, casting target and event to the
 * types each branch expects. Flag 0 stops an explore list's refresh and load indicators, 1 deletes
 * an article by URL, 2 forwards the event to a function, and any other value syncs a video
 * article's comment count.
 */
package app.listeners

import android.text.TextUtils
import app.event.FlagEvent
import app.model.event.TextState
import app.model.event.UrlEvent
import io.reactivex.functions.Consumer
import app.function.Function1
import com.fentedex.news.explore.ExploreFragment
import com.fentedex.news.football.fragment.NewsListFragment
import com.fentedex.news.fragment.ArticleListFragment
import com.fentedex.news.video.ui.FullScreenVideoActivity

class SwitchConsumer(val target: Any, val flag: Int): Consumer<Any> {
    override fun accept(t: Any) {
        when (flag) {
            0 -> {
                val fragment: ExploreFragment = target as ExploreFragment
                val flagEvent = t as FlagEvent
                fragment.presenter3.setRefreshing(false)
                fragment.presenter3.setLoading(false)
            }
            1 -> {
                val fragment: ArticleListFragment = target as NewsListFragment
                val e = t as UrlEvent
                fragment.presenter.deleteItem(e.url)
            }
            2 -> {
                val fragment: Function1<Any, *> = target as Function1<Any, *>
                fragment.invoke(t)
            }
            else -> {
                val fragment: FullScreenVideoActivity = target as FullScreenVideoActivity
                val e = t as TextState
                // Only the first article whose topicId equals the event text is changed; with no
                // match nothing happens.
                for(i in 0 until fragment.articles.size) {
                    val article = fragment.articles[i]
                    if (TextUtils.equals(e.text, article.topicId)) {
                        if (e.timestamp != article.commentTime) {
                            // A new timestamp moves the count by one: commentNum 3 becomes 2 when
                            // selected and 4 when not. A repeated timestamp leaves the count
                            // alone, but the row is still notified.
                            if(e.selected && article.commentNum > 0) --article.commentNum else ++article.commentNum
                            article.commentTime = e.timestamp
                        }
                        fragment.adapter.notifyItemChanged(i, "comment")
                        break
                    }
                }
            }
        }
    }
}
