// Stand-in for a class of Firebase Cloud Messaging that firebase-messaging 22.0.0 (served) lacks:
// the proto encoder (ENCODER) of the messaging client event, handing on to the served
// MessagingClientEventExtension's own proto writer.
package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import gd.ProtoDataEncoder;

public final class ProtoEncoderDoNotUse {
    public static final ProtoDataEncoder ENCODER =
            (stream, value) -> ((MessagingClientEventExtension) value).writeTo(stream);

    private ProtoEncoderDoNotUse() {
    }
}
