package com.news.publication.ui

/**
 * Shared stateless handler; errors passed here leave current state untouched.
 */
object UserErrorIgnorer : (Throwable?) -> Unit {

    // Errors are ignored.
    override fun invoke(error: Throwable?) {
    }
}
