/*
 * Reloads the fragment's comments, passing true, on every TextState event.
 */
package com.fentedex.news.lannetro.fragment

import app.model.event.TextState

class RefreshHandler(private val fragment: CommentsFragment) : (TextState) -> Unit {

    override fun invoke(misc: TextState) {
        fragment.reloadComments(true)
    }
}
