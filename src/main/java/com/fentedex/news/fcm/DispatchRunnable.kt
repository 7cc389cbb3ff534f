/*
 * Runs one of four deferred actions chosen by kind, casting target to the type that action needs.
 * Kind 0 creates a new_token marker file in a MessageService's files dir, and 1 opens a comment
 * input dialog for an OriginalCommentPageActivity's article. Kind 2 sets a TribeHomePageActivity's
 * header height from a text view's height, and any other value reloads a DashMediaSource manifest.
 * A target that does not match its kind fails the cast.
 */
package com.fentedex.news.fcm

import androidx.fragment.app.CommentInputDialogFragment
import com.fentedex.news.newsdetail.original.OriginalCommentPageActivity
import com.fentedex.news.tribe.TribeHomePageActivity
import com.google.android.exoplayer2.source.dash.DashMediaSource
import java.io.File
import java.io.IOException

class DispatchRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val service = target as MessageService
                try {
                    // createNewFile returns false without error when the file already exists, so
                    // repeated runs leave a single marker.
                    File(service.filesDir, "new_token").createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val activity1 = target as TribeHomePageActivity
                // A view's height is 0 until it has been laid out, so this reads a real value only
                // after layout.
                activity1.setHeaderHeight(activity1.binding.headerContainer.tvDetail.height)
            }
            1 -> {
                val activity2 = target as OriginalCommentPageActivity
                val article = activity2.article
                // Without an article or its topic id, no dialog opens.
                if (article == null || article.topicId == null) {
                    return
                }
                CommentInputDialogFragment.newInstance(article).show(
                    activity2.supportFragmentManager,
                    "TAG_ARTICLE"
                )
            }
            else -> {
                val dashMediaSource = target as DashMediaSource
                // Starts loading the manifest again; exoplayer 2.19.1 keeps startLoadingManifest private.
                DashMediaSource::class.java.getDeclaredMethod("startLoadingManifest").apply { isAccessible = true }.invoke(dashMediaSource)
            }
        }
    }
}
