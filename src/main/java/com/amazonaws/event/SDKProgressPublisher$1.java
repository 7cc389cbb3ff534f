package com.amazonaws.event;

/**
 * Wraps a listener call in a Runnable so it can be submitted for later execution.
 */
final class SDKProgressPublisher$1 implements Runnable {

    final b_2 listener;
    final a_2 event;

    public SDKProgressPublisher$1(b_2 listener,
            a_2 event) {
        this.listener = listener;
        this.event = event;
    }

    @Override public void run() {
        listener.a();
    }
}
