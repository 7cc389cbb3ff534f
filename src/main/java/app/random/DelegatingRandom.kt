/*
 * Adapts kotlin.random.Random onto a java.util.Random that subclasses supply through getDelegate,
 * which is called again for every draw, so each call may use a different instance. Every override
 * is final, so a subclass only chooses the delegate.
 */
package app.random

import kotlin.random.Random

public abstract class DelegatingRandom : Random() {

    // upper bitCount bits of a random int, 0 when bitCount is 0
    public final override fun nextBits(bitCount: Int): Int =
        (getDelegate().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    public final override fun nextBoolean(): Boolean = getDelegate().nextBoolean()
    /**
     * The array is filled in place, and the same array is returned.
     */
    public final override fun nextBytes(array: ByteArray): ByteArray {
        getDelegate().nextBytes(array)
        return array
    }
    public final override fun nextDouble(): Double = getDelegate().nextDouble()
    public final override fun nextFloat(): Float = getDelegate().nextFloat()
    public final override fun nextInt(): Int = getDelegate().nextInt()
    public final override fun nextInt(until: Int): Int = getDelegate().nextInt(until)
    public final override fun nextLong(): Long = getDelegate().nextLong()

    public abstract fun getDelegate(): java.util.Random
}
