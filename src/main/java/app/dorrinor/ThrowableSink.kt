/*
 * Does nothing with the Throwable it gets; the shared instance holds no state.
 */
package app.dorrinor

public class ThrowableSink : (Throwable) -> Unit {
    override fun invoke(value: Throwable) { }

    public companion object {
        public val instance: ThrowableSink = ThrowableSink()
    }
}
