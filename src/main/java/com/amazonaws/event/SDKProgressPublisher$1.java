/*
 * Captures one listener and one event, so the progressChanged delivery can be deferred until run
 * is called.
 */
package com.amazonaws.event;

final class SDKProgressPublisher$1 implements Runnable {

    final ProgressListener listener;
    final ProgressEvent event;

    public SDKProgressPublisher$1(ProgressListener listener,
            ProgressEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override public void run() {
        listener.progressChanged(event);
    }
}
