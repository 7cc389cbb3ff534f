// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): a broadcast result that
// runs out (a() gives it or throws when it has expired).
package com.google.firebase.messaging;

import java.util.concurrent.TimeoutException;

public final class q_2 {
    private final Object result;
    private final long expiresAtMillis;

    public q_2(Object result, long expiresAtMillis) {
        this.result = result;
        this.expiresAtMillis = expiresAtMillis;
    }

    public Object a() throws TimeoutException {
        if (System.currentTimeMillis() > expiresAtMillis) {
            throw new TimeoutException("Broadcast result expired");
        }
        return result;
    }
}
