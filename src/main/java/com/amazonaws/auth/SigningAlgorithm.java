package com.amazonaws.auth;

import javax.crypto.Mac;

public enum SigningAlgorithm {

    /**
     * HmacSHA1 Signing Algorithm
     */
    HmacSHA1,

    /**
     * HmacSHA256 Signing Algorithm
     */
    HmacSHA256;

    public final SigningAlgorithm$a a;

    private SigningAlgorithm() {
        // Each constant builds its own per-thread Mac supplier from its name, such as
        // "HmacSHA256".
        this.a = new SigningAlgorithm$a(toString());
    }

    /**
     * Create an instance of Mac for a given signing algorithm.
     *
     * @throws SdkClientException
     *             If no such algorithm is available.
     */
    public Mac getMac() {
        // Repeated calls from the same thread return the same Mac instance.
        return a.get();
    }
}
