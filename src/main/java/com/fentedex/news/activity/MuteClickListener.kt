/*
 * One class serves five different buttons. type chooses a branch, and target is cast to that
 * branch's class only when the click happens. Types 1 to 4 are matched exactly, and every other
 * value falls to the recommendation panel branch.
 */
package com.fentedex.news.activity

import android.view.View
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.AppPreferences
import com.fentedex.news.listening.activity.PlaylistListDialogFragment
import com.fentedex.news.listening.widget.AudioPlayerView
import com.fentedex.news.search.data.SearchResultTextFor
import com.fentedex.news.search.ui.SearchResultActivity
import com.fentedex.news.update.UpgradeCallback
import com.fentedex.news.update.UpgradeVersionDialog
import com.fentedex.news.follow.FollowRecommendListActivity
import com.fentedex.news.widget.FollowRecommendPanel

/**
 * The type picks the action, and target must be of the class cast for that type.
 */
class MuteClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // The empty area above the playlist sheet closes it.
            1 -> (target as PlaylistListDialogFragment).dismiss()
            // "Pause" on the no-Wi-Fi tip stops playback and closes the tip.
            2 -> (target as AudioPlayerView).run {
                // A null player skips the pause, and the tip still closes if it exists.
                player?.pause()
                tipPopup?.dismiss()
            }
            // "Search for ..." searches the typed keyword.
            3 -> SearchResultActivity.SearchLauncher.start(v.context, (target as SearchResultTextFor).name)
            // "Do not ask again" skips the offered version from now on.
            4 -> (target as UpgradeVersionDialog).run {
                (listener as? UpgradeCallback)?.let {
                    (BaseApp.getCache() as AppPreferences).putString2("cancelVersion", it.versionName)
                }
                // The dialog closes whether or not the version was stored; the version is stored
                // only when listener is an UpgradeCallback.
                dismiss()
            }
            // "More" opens the full recommendation list.
            else -> (target as FollowRecommendPanel).run {
                // When data is null, start receives a null followId.
                FollowRecommendListActivity.start(v.context, data?.followId)
            }
        }
    }
}
