/*
 * An event handler that copies a follow state onto the current video's publisher and rebinds the
 * video when the ids match; it always returns Unit.
 */
package consumer

import android.text.TextUtils
import app.model.event.FollowLabelEvent
import com.fentedex.news.video.ui.RelatedVideoActivity

/** Shows a follow made on another screen in the related-videos header when it is about the video's author. */
class FollowLabelConsumer(private val activity: RelatedVideoActivity) : (Any) -> Any {

    override fun invoke(event: Any): Any {
        val labelData = (event as FollowLabelEvent).labelData
        // With no video or no publisher it returns with no change.
        val video = activity.video ?: return Unit
        val publisher = video.publisher ?: return Unit
        if (TextUtils.equals(publisher.authorId, labelData.id)) {
            publisher.isFollow = labelData.isFollowed
            activity.bindVideo(video)
        }
        return Unit
    }
}
