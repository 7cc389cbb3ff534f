// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): a topic operation ("S"
// subscribe, "U" unsubscribe) and its serialized form c.
package com.google.firebase.messaging;

public final class c0_2 {
    public final String a;
    public final String b;
    public final String c;

    /**
     * Topic names go unchecked here; FCM's rejects invalid ones.
     */
    public c0_2(String operation, String topic) {
        a = operation;
        b = topic;
        c = operation + "!" + topic;
    }
}
