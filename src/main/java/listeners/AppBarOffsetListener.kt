/*
 * An app bar offset listener that shifts and resizes the video view so it tracks the part of its
 * container still on screen.
 */
package listeners

import com.fentedex.news.video.ui.VideoDetailActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the video detail player inside the visible part of its container while the app bar
 * scrolls: a tall video's container collapses towards its minimum height, and the player follows
 * it, pinned to the top of what is still on screen and sized to it.
 */
class AppBarOffsetListener(private val activity: VideoDetailActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // A full-screen YouTube player is not laid out in the container.
        if (activity.isFullscreen) return
        val container = activity.binding.videoContainer
        val videoView = activity.binding.videoView
        // verticalOffset is 0 when expanded and negative while collapsing; the container never
        // shows less than its minimum height.
        val visible = maxOf(container.height + verticalOffset, container.minimumHeight)
        // Moving down by the scrolled distance keeps the player's top at the top of the visible
        // area while its parent scrolls up.
        videoView.translationY = (-verticalOffset).toFloat()
        // Before the view has layout params, only the translation is applied.
        val params = videoView.layoutParams ?: return
        // The params are reassigned only on a real change, because each assignment requests a new
        // layout; a zero height is skipped.
        if (visible > 0 && params.height != visible) {
            params.height = visible
            videoView.layoutParams = params
        }
    }
}
