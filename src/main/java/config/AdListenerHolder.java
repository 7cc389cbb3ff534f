/*
 * Copies the Builder's listener and timeout at construction; later changes to the Builder do not
 * reach the holder.
 */
package config;

import listener.AdEventListener;

/** What an ad request tells of its outcome, and to whom: the listener and how long to wait, in ms. */
public final class AdListenerHolder {
    public final AdEventListener listener;
    public final int timeout;

    public AdListenerHolder(Builder builder) {
        listener = builder.listener;
        timeout = builder.timeout;
    }

    public static final class Builder {
        public AdEventListener listener;
        /**
         * 60 * 1000 = 60000 ms, one minute.
         */
        public int timeout = 60 * 1000;
    }
}
