package com.news.publication.ui

/**
 * Shared stateless handler; a search failure changes no screen state.
 */
object SearchErrorIgnorer : (Throwable?) -> Unit {

    // Errors are ignored.
    override fun invoke(error: Throwable?) {
    }
}
