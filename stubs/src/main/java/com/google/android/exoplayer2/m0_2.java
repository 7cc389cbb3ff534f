// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): the player's internal loop,
// the playback-info update (d_2) it hands to the player, and (e_2) a callback type the app's
// listeners implement.
package com.google.android.exoplayer2;

public final class m0_2 {
    /** A marker type of the app's shared callbacks. */
    public interface e_2 {
    }

    /** A playback-info update: the new info (b), acks it carries (c), and the pending changes. */
    public static final class d_2 {
        public j0_2.PlaybackInfo b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;

        public d_2(j0_2.PlaybackInfo b) {
            this.b = b;
        }
    }
}
