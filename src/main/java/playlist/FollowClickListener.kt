/*
 * Passes a follow button click to the follow manager for the label, with a state listener built
 * from the same label, audio and detail activity.
 */
package playlist

import com.fentedex.common.data.FollowLabelData
import com.fentedex.news.data.AudioVO
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.widget.FollowButton

internal class FollowClickListener(
    private val followLabel: FollowLabelData,
    private val audio: AudioVO,
    private val activity: PodcastDetailActivity
) : FollowButton.FollowListener {

    override fun onFollowClick(followButton: FollowButton) {
        FollowManager.getInstance().requestFollow(
            followLabel,
            PodcastDetailActivity.FollowStateListener(followLabel, audio, activity)
        )
    }
}
