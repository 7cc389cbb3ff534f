/*
 * Runs one of several deferred tasks, picked by kind, against a target whose type depends on that
 * kind. Each branch casts target itself, so a mismatched pair fails with ClassCastException when
 * run executes, not at construction.
 */
package com.fentedex.news.chat

import android.view.View
import adinit.AdInitCallback
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.news.db.ChatDatabase
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.fragment.ForyouFragment
import com.fentedex.news.listening.presenter.ListenGatherPresenter
import com.fentedex.news.adapter.LoadMoreView
import com.fentedex.news.user.UserInfoFragment
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.galviza.ad.AdManager
import app.config.FeatureFlags

class DispatchRunnable(
    val target: Any?,
    // Selects which deferred task runs.
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 takes a nullable conversation id and deletes that conversation through
                // the chat database's DAO, synchronously on whichever thread calls run.
                val id = target as String?
                ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().deleteConversation(id)
            }
            1 -> {
                val activity = target as DownloadCenterActivity
                activity.loadingView.visibility = View.GONE
            }
            2 -> {
                val receiver = target as ForyouFragment.NetworkReceiver
                if (!(receiver.outer.activity == null || receiver.outer.activity!!.isFinishing)) {
                    val fragment: ForyouFragment = receiver.outer
                    fragment.isDetached
                }
                // refresh is called whether or not the fragment's activity is present.
                receiver.outer.refresh()
            }
            3 -> {
                ListenGatherPresenter.showEmptyState(target as LoadMoreView)
            }
            4 -> {
                val fragment = target as UserInfoFragment
                val oldMin: Int = fragment.headerContainer.minimumHeight
                // Adds the status bar height to the header's current minimum height, so running
                // this twice adds it twice; for example 56 plus 24 gives 80.
                fragment.headerContainer.minimumHeight = oldMin + ActivityUtils.getStatusBarHeight(fragment.activity)
            }
            else -> {
                // Any other kind initializes both ad SDKs and sets Audience Network test mode from
                // the test-environment flag.
                val config = target as AdManager
                MobileAds.initialize(
                    BaseApp.getContext(),
                    AdInitCallback(config)
                )
                AudienceNetworkAds.initialize(BaseApp.getContext())
                AdSettings.setTestMode(FeatureFlags.isTestEnv)
            }
        }
    }
}
