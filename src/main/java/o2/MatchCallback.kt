/*
 * Looks up the match with the event's id in the view model's list, sets its subscribe flag in
 * place and posts that same list again so its observers redraw.
 */
package o2

import android.text.TextUtils
import app.model.event.MatchEvent
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity

/**
 * Keeps the subscribe state of the article's matches in step with a MatchEvent, whose finished
 * flag is the new state. The list is published again only when a match changed.
 */
class MatchCallback(private val activity: PushNewsDetailActivity) : (MatchEvent) -> Unit {
    override fun invoke(event: MatchEvent) {
        // With no list loaded yet, or no match with that id, the event is dropped.
        val matches = activity.viewModel.matchesLiveData.value ?: return
        val match = matches.firstOrNull { TextUtils.equals(it.matchId, event.match.matchId) } ?: return
        if (match.isSubscribe != event.finished) {
            match.isSubscribe = event.finished
            // Events arrive on the poster's thread, so the list is posted to the main thread.
            activity.viewModel.matchesLiveData.postValue(matches)
        }
    }
}
