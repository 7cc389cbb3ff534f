package com.news.publication.ui

/**
 * Accepts a null throwable. Nothing is logged or shown.
 */
object ErrorIgnoringHandler : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // swallow the error by doing nothing
    }
}
