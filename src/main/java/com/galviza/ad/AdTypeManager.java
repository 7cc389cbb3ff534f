/*
 * Acts only as a holder for AdType, since its constructor is private.
 */
package com.galviza.ad;

/**
 * The ad networks an ad task can load from.
 */
public final class AdTypeManager {
    private AdTypeManager() {
    }

    public enum AdType {
        GOOGLE,
        FACEBOOK
    }
}
