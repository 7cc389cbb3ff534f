/*
 * Holds the standard 64-character Base64 alphabet, indexed by six-bit value.
 */
package com.fentedex.common.utils;

public final class Base64Alphabet {

    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
