package app.util.throwable

import app.random.PerThreadRandom
import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Throwable helpers backed by reflection and the default [Random] source; subclasses may override them.
 */
internal open class ThrowableHelper {
    /**
     * Adds [exception] to the suppressed exceptions of [cause] when Throwable.addSuppressed is available.
     * @param cause The [Throwable] that receives the suppressed exception.
     * @param exception The [Throwable] to add as suppressed.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method was not found the call does nothing, so the suppressed exception is
        // silently lost.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Subclasses may replace this to supply a different random source.
     */
    open fun newRandom(): Random = PerThreadRandom()

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?
        init {
            var addSuppressedMethod: Method? = null
            // The lookup uses public methods only and runs once, when the holder class is first
            // used.
            val methods = Throwable::class.java.methods
            for (method in methods) {
                // The name alone is not enough; the single Throwable parameter has to match too.
                if ((method.name == "addSuppressed") && (method.parameterTypes.size == 1) && (method.parameterTypes[0] == Throwable::class.java)) {
                    addSuppressedMethod = method
                    break
                }
            }

            // The getSuppressed lookup result is not kept.
            var getSuppressedMethod: Method? = null
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    getSuppressedMethod = method
                    break
                }
            }
            // Holds null on runtimes where Throwable has no addSuppressed.
            this.addSuppressedMethod = addSuppressedMethod
        }
    }
}
