// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a listener of DRM session
// events, and (a_2) the dispatcher that tells it that keys were loaded (a) or restored (b).
package com.google.android.exoplayer2.drm;

public interface b_2 {
    void onDrmKeysLoaded();

    void onDrmKeysRestored();

    final class a_2 {
        private final b_2 listener;

        public a_2(b_2 listener) {
            this.listener = listener;
        }

        /**
         * Calls one listener directly; ExoPlayer posts to each listener's handler.
         */
        public void a() {
            listener.onDrmKeysLoaded();
        }

        public void b() {
            listener.onDrmKeysRestored();
        }
    }
}
