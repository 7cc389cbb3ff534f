/*
 * An unchecked client-side exception type of the SDK, built from a message and, optionally, a
 * cause.
 */
package com.amazonaws;

/**
 * An error on the client side: the request could not be sent, or its answer could not be read.
 * It is an AmazonClientException, so the SDK's handlers catch it.
 */
public class SdkClientException extends AmazonClientException {

    public SdkClientException(String message, Throwable t) {
        super(message, t);
    }

    public SdkClientException(String message) {
        super(message);
    }
}
