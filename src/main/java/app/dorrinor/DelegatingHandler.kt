/*
 * Packs several unrelated callbacks into one object. Each interface method casts target to the
 * type its caller expects, and kind picks a branch where a method has several. accept(Any) updates
 * a comment like, reacts to audio events on the podcast author screen, or passes on tribe join
 * changes. apply runs a function or expands a topic group into an article stream. subscribe loads
 * an offline article, then copies a task result, and accept(t, u) adds extracted media to the
 * player playlist. A target of the wrong type for a kind throws ClassCastException.
 */
package app.dorrinor
import app.tribe.ui.TribeInfoEvent

import android.view.ViewStub
import app.audio.PlaybackConnector
import app.comment.model.CommentAction
import com.fentedex.common.BaseApp
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.DBManager
import com.fentedex.news.db.entity.OfflineArticleList
import com.fentedex.news.fragment.ArticleListFragment
import com.fentedex.news.fragment.ArticleMapper
import com.fentedex.news.listening.activity.PodcastAuthorActivity
import com.fentedex.news.listening.service.AudioPlayerService
import com.fentedex.news.listening.widget.AudioPlayerView
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.search.fragment.SearchResultFragment
import com.fentedex.news.synolor.data.ReadMoreData
import com.fentedex.news.synolor.data.SynoLorGroup
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.galviza.news.more.ke.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.listening.AudioEvent
import subtitle.SearchResultAdapter
import topic.SynoLorSource

/**
 * Shared Rx and task callback; [kind] selects which call site's behaviour
 * runs for the captured [target].
 */
public class DelegatingHandler(
    private val target: Any,
    private val kind  : Int
) : Function<Any, Any>,
    Consumer<Any>,
    BiConsumer<Any?, Any?>,
    ObservableOnSubscribe<Any?>,
    Continuation<Any?, Any?>
{

    override fun accept(t: Any) {
        // Kind 0 passes the action's comment with false; every kind other than 0 and 1 goes to the
        // search fragment's presenter, cast to SearchResultAdapter, as a tribe join change.
        when (kind) {
            0    -> (target as ArticleListFragment)             .updateCommentLike((t as CommentAction).comment, false)
            1    -> {
                val activity = target as PodcastAuthorActivity
                val event = t as AudioEvent
                if (event.type == 1) {
                    // The ViewStub is inflated only the first time and the view is kept in
                    // audioPlayerView. After inflating, the stub is gone from the layout, so
                    // inflating again would fail.
                    if (activity.audioPlayerView == null) {
                        activity.audioPlayerView = activity.findViewById<ViewStub>(R.id.listening_audio_player_view)
                            .inflate() as AudioPlayerView
                    }
                    activity.audioPlayerView!!.show()
                } else if (event.type == 2) {
                    if (activity.audioPlayerView == null) {
                        activity.audioPlayerView = activity.findViewById<ViewStub>(R.id.listening_audio_player_view)
                            .inflate() as AudioPlayerView
                    }
                    val playerView = activity.audioPlayerView
                    if (playerView != null) {
                        playerView.setPlayer(PlaybackConnector.getInstance().player)
                        playerView.show()
                    }
                }
            }
            else -> ((target as SearchResultFragment).presenter as SearchResultAdapter)
                             .onTribeJoinChanged(t as TribeInfoEvent)
        }
    }

    override fun apply(value: Any): Any = when (kind) {
        // Kind 0 treats target as a Kotlin function, and its result must be a List or the cast
        // throws.
        0    -> (target as (Any?) -> Any?)(value) as List<*>
        else -> {
            // Other kinds return an Observable instead of a single value; group.articles is copied
            // into a new ArrayList, so the stream iterates the copy.
            val source = target as SynoLorSource
            val group = value as SynoLorGroup
            // At most seven articles, followed by a "read more" item when the group has more
            var observable = Observable.fromIterable(ArrayList(group.articles)).take(7L)
                .map<Any>(ArticleMapper(group, 2))
            if (group.hasMore) {
                // The read-more item carries the topic id, the group, and the group's subtitle
                // name and hashtag id. concatWith makes it come after every article.
                val data: BaseData = ReadMoreData(source.topicId, group)
                data.subTitle = group.subtitleName
                data.subtitleId = group.hashtagId
                observable = observable.concatWith(Observable.just(data))
            }
            observable
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val activity = target as NewsDetailActivity
        // Looks the article up by the activity's articleId and uses only the first row.
        val list = DBManager.getInstance(BaseApp.getContext()).offlineArticleDao().queryById(activity.articleId)
        val article: OfflineArticleList?
        if (list != null && list.size > 0) {
            article = list[0] as OfflineArticleList
            // Mark the offline article as read on first open
            if (!article.isRed) {
                article.isRed = true
                // The database write runs inside subscribe, so it happens on whatever scheduler
                // the Observable is subscribed on.
                DBManager.getInstance(BaseApp.getContext()).offlineArticleDao().update(article)
            }
        } else {
            article = null
        }
        // Emits the article, if there is one, and then completes (RxJava refuses a null item).
        if (article != null) {
            emitter.onNext(article)
        }
        emitter.onComplete()
    }

    /**
     * Ignores kind. It copies the task's outcome into the captured TaskCompletionSource and
     * returns null, which becomes this continuation's own result.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            // A failed task passes its exception on unchanged.
            source.setException(task.exception!!)
        }
        return null
    }

    override fun accept(t: Any?, u: Any?) {
        // Kind 0 treats t as the extracted media source list and does not read u; any other kind
        // passes both values to target as a two-argument function.
        when (kind) {
            0    -> {
                val callback = target as AudioPlayerService.LocalBinder.ExtractorCallback
                val list = t as List<*>?
                if (list == null) {
                    ReportUtils.log("384 extractorMediaSources = null")
                }
                val binder = callback.binder
                // Resetting to false first means every call recomputes noMoreData from the latest
                // batch alone.
                binder.noMoreData = false
                // Fewer than 50 items means there is nothing more to load
                if (list == null || list.size < 50) {
                    binder.noMoreData = true
                }
                if (list != null && list.isNotEmpty()) {
                    val mediaSource = binder.playlist
                    // The size read and the insertion happen together under a lock on the
                    // playlist, so new sources always go at its current end.
                    synchronized(mediaSource) {
                        mediaSource.addMediaSources(mediaSource.size, list as List<com.google.android.exoplayer2.source.MediaSource>)
                    }
                }
            }
            else -> (target as (Any?, Any?) -> Any?)(t, u)
        }
    }
}
