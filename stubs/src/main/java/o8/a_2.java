// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names, but keeps this part protected): the binary-search seeker, and (d_2) the
// converter from a seek time in microseconds to the target value the search looks for.
package o8;

public final class a_2 {
    private a_2() {
    }

    public interface d_2 {
        long a(long timeUs);
    }
}
