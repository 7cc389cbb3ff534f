// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): the playlist tracker, and
// (a_3) one of its media playlists, which loads its URI unless a load is blocked (i).
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        public final Uri url;
        /** Whether a load is blocked until the current one ends. */
        public boolean i;

        public a_3(Uri url) {
            this.url = url;
        }

        /** Loads the playlist at the URI. */
        public void c(Uri uri) {
            Log.d("HlsPlaylistTracker", "load " + uri);
        }
    }
}
