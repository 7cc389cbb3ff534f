package com.fentedex.news.listening.activity

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AuthorAudio
import com.fentedex.news.data.ListArticle
import com.fentedex.news.lannetro.loadsir.EmptyCallback

/**
 * Fills the playlist with the first article's audio followed by the loaded audios.
 */
class PlaylistLoadMoreCallback(
    private val fragment: PlaylistListDialogFragment,
    private val firstId: ListArticle
) : Function1<BaseResponse<AuthorAudio>, Unit> {
    override fun invoke(response: BaseResponse<AuthorAudio>) {
        val refreshLayout = this.fragment.refreshLayout
        // The list is rebuilt only when it lacks the first article's audio; otherwise the loaded
        // page is appended to the audios already shown.
        if (!this.fragment.audioList.contains(this.firstId.audioVO)) {
            this.fragment.audioList.clear()
            this.fragment.audioList.add(this.firstId.audioVO)
        }
        this.fragment.audioList.addAll(response.data.audios)
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore()
            // The list always holds the first article's audio, so the empty branch is reached only
            // if that add was skipped.
            if (this.fragment.audioList.isNotEmpty()) {
                this.fragment.loadService.showSuccess()
            } else {
                this.fragment.loadService.showCallback(EmptyCallback::class.java)
            }
            // A page shorter than pageSize is treated as the last one; for example, 7 audios with
            // a pageSize of 10 stops further loading.
            if (response.data.audios.size < this.fragment.pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            this.fragment.adapter.notifyDataSetChanged()
        }
    }
}
