/*
 * Models a coroutine context as an immutable set of elements looked up by key, where each Element
 * is a context that holds only itself. Adding contexts with plus folds the right side's elements
 * into the left, so a later element replaces an earlier one with the same key.
 */
package app.coroutine.context

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?

    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Each incoming element first drops any same-key entry, then is appended; an interceptor
     * already present is taken out and put back outermost. Example: (A, I) plus B gives ((A, B),
     * I).
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) element else {
                    // keeps the interceptor last in the context
                    val interceptor = removed[ContextInterceptor.Key]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContextInterceptor.Key)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

    public fun minusKey(key: Key<*>): CoroutineContext

    public interface Key<E : Element>

    public interface Element : CoroutineContext {
        public val key: Key<*>

        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this
    }
}
