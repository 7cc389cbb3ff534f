/*
 * An RxJava error consumer whose accept does nothing, so a failed search shows no error.
 */
package c3

import io.reactivex.functions.Consumer

/** Drops a failed search; SearchQueryMapper already turns request errors into empty responses. */
object LoadErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
