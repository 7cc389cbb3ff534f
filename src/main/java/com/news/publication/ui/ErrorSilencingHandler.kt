package com.news.publication.ui

object ErrorSilencingHandler : Function1<Throwable, Unit> {
    /**
     * Non-null counterpart of ErrorIgnoringHandler. Nothing is logged or shown.
     */
    override fun invoke(throwable: Throwable) {
        // swallow the error by doing nothing
    }
}
