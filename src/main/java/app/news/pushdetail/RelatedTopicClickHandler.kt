/*
 * One class serves two unrelated roles through its two untyped fields. As a FlowLayout item
 * listener it opens the topic homepage for the clicked related topic. As a Play Services Task
 * continuation it records the outcome of a config fetch. The two roles cast adapter and
 * relatedTopicsBeans to different types. An instance therefore works only in the role whose types
 * it was built with; in the other role the casts throw ClassCastException.
 */
package app.news.pushdetail

import android.view.View
import com.fentedex.news.data.RelatedTopicsBean
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter
import com.fentedex.news.offline.FlowLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.a_2
import java.util.Date

class RelatedTopicClickHandler(
    val adapter: Any,
    val relatedTopicsBeans: Any
) : FlowLayout.OnItemClickListener, Continuation<Any?, Any?> {

    // Records the outcome of a config fetch in the metadata preferences
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = adapter as a_2
        val fetchTime = relatedTopicsBeans as Date
        if (task.isSuccessful) {
            val metadataClient = fetchHandler.g
            // The success write happens while holding the lock on metadataClient.b.
            synchronized(metadataClient.b) {
                metadataClient.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            // A failed task with no exception records nothing.
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.g.d()
                } else {
                    fetchHandler.g.c()
                }
            }
        }
        // Returns the task itself, so the next continuation sees this fetch's result unchanged.
        return task
    }

    override fun onItemClick(position: Int, view: View?) {
        NewsTopicHomepageActivity.Navigator.start(
            (adapter as PushNewsDetailAdapter).activity,
            ((relatedTopicsBeans as List<*>)[position] as RelatedTopicsBean).topicId,
            "related_topics_detail"
        )
    }
}
