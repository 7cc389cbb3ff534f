package com.news.publication.ui

/**
 * Shared stateless handler; the error leaves all current state untouched.
 */
object HashtagErrorIgnorer : (Throwable?) -> Unit {

    // Errors are ignored.
    override fun invoke(error: Throwable?) {
    }
}
