/*
 * Implements an immutable coroutine context as a left-nested chain. EmptyCoroutineContext has no
 * elements, and each CombinedContext adds one element after a smaller context. get searches from
 * the newest element backwards, and fold visits from the oldest forwards. minusKey rebuilds only
 * the part of the chain it changes.
 */
package app.coroutine.context

/** The context with no elements. */
public object EmptyCoroutineContext : CoroutineContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    /**
     * Adding to an empty context yields the other context unchanged.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
}

/** The element that [CoroutineContext.plus] keeps last in a context. */
public interface ContextInterceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<ContextInterceptor>
}

/** A context of two or more elements: [left] holds the earlier ones, [element] the last. */
internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext {
    /**
     * The newer element is asked first, so it shadows an older element with the same key.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = element[key] ?: left[key]

    /**
     * Folding the left side first makes operation see the elements in the order they were added.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When the last element has the key, the rest of the chain is returned without being
        // searched.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Nothing was removed, so the same instance is returned without a new allocation.
            newLeft === left -> this
            // With the left side empty, the single remaining element is a context on its own.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
}
