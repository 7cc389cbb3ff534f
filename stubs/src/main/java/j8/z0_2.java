// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): an analytics listener, told
// (t) once a batch of events has been dispatched, and (a_2) the time of an event.
package j8;

public interface z0_2 {
    void t();

    /** The time of an event: the elapsed real time in milliseconds when it happened. */
    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }
}
