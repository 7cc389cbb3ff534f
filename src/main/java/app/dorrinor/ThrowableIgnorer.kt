/*
 * Discards every Throwable it receives; the shared instance holds no state.
 */
package app.dorrinor

public class ThrowableIgnorer : (Throwable) -> Unit {

    override fun invoke(value: Throwable) { }

    public companion object {
        public val instance: ThrowableIgnorer = ThrowableIgnorer()
    }
}
