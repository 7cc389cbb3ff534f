/*
 * Reverses a refreshed page of audios and inserts it at the head of the fragment's list, then
 * stops the refresh spinner and tells the adapter about the new rows.
 */
package com.fentedex.news.listening.activity

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AuthorAudio
import java.util.Collections

/**
 * Prepends the earlier audios to the playlist when it is pulled to refresh.
 */
class PlaylistRefreshCallback(
    private val fragment: PlaylistListDialogFragment
) : Function1<BaseResponse<AuthorAudio>, Unit> {
    override fun invoke(response: BaseResponse<AuthorAudio>) {
        val refreshLayout = this.fragment.refreshLayout
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
        }
        // Reverses the response list in place, so a page [a, b, c] lands as [c, b, a] at indices 0
        // to 2.
        response.data.audios.also { Collections.reverse(it) }
        val audios = response.data.audios
        val size = audios.size
        this.fragment.audioList.addAll(0, audios)
        if (refreshLayout != null) {
            if (response.data.audios.size < this.fragment.pageSize) {
                refreshLayout.setEnableRefresh(false)
            }
            this.fragment.adapter.notifyItemRangeInserted(0, size)
        }
    }
}
