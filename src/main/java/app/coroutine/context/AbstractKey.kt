package app.coroutine.context

import app.coroutine.context.CoroutineContext.Element
import app.coroutine.context.CoroutineContext.Key

/**
 * An abstract implementation of the corresponding [CoroutineContext] key with some [baseKey].
 */
@Suppress("UNCHECKED_CAST")
public abstract class AbstractKey<B : Element, E : B>(
    baseKey: Key<B>,
    /**
     * Casts an element to [E], or returns null when it is not of that type.
     */
    @JvmField public val safeCast: (element: Element) -> E?
) : Key<E> {
    // the top-most base key of this key's hierarchy
    @JvmField
    public val topKey: Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topKey else baseKey
}
