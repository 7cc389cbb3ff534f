package com.news.publication.ui

/**
 * Shared stateless handler; the error passed in is neither logged nor rethrown.
 */
object PhotoErrorIgnorer : (Throwable?) -> Unit {

    // Errors are ignored.
    override fun invoke(error: Throwable?) {
    }
}
