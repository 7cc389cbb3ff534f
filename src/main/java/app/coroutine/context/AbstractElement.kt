package app.coroutine.context

import app.coroutine.context.CoroutineContext.Element
import app.coroutine.context.CoroutineContext.Key

/**
 * An abstract implementation of the corresponding [CoroutineContext] element. It takes its [key] as constructor argument.
 */
public abstract class AbstractElement(override val key: Key<*>) : Element
