/*
 * Gives each thread its own lazily created java.util.Random, so threads never share one
 * generator's state.
 */
package app.random

import java.util.Random

public class PerThreadRandom : DelegatingRandom() {
    // one java.util.Random per thread
    private val storage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    public override fun getDelegate(): java.util.Random = storage.get()
}
