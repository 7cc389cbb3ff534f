/*
 * Each call asks ThreadLocalRandom for the calling thread's generator, so these calls never share
 * a generator between threads. ThreadLocalRandom's bound rules apply, such as bound > 0 and origin
 * < bound.
 */
package random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatingRandom() {
    override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)

    override fun nextLong(origin: Long, bound: Long): Long = ThreadLocalRandom.current().nextLong(origin, bound)

    override fun getDelegate(): Random = ThreadLocalRandom.current()

    override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current().nextDouble(bound)

    override fun nextInt(origin: Int, bound: Int): Int = ThreadLocalRandom.current().nextInt(origin, bound)
}
