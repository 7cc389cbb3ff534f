/*
 * On any error, finishes the dialog's refresh layout if it is present.
 */
package playlist

import com.fentedex.news.listening.activity.PlaylistListDialogFragment

internal class PlaylistRefreshFunction(private val fragment: PlaylistListDialogFragment) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.refreshLayout?.finishRefresh()
    }
}
