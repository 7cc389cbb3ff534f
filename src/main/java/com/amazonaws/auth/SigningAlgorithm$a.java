/*
 * A thread-local holder that gives each thread its own Mac for one algorithm name, created lazily.
 */
package com.amazonaws.auth;

import com.amazonaws.SdkClientException;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * This class contains a ThreadLocal Mac instance.
 */
public final class SigningAlgorithm$a extends ThreadLocal<Mac> {

    public final String val$a;

    public SigningAlgorithm$a(String algorithm) {
        super();
        this.val$a = algorithm;
    }

    @Override
    public final Mac initialValue() {
        try {
            return Mac.getInstance(val$a);
        } catch (NoSuchAlgorithmException e) {
            throw new SdkClientException("Unable to fetch Mac instance for Algorithm " +
                                         val$a + e.getMessage(), e);
        }
    }
}
