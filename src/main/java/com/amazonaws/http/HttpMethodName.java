package com.amazonaws.http;

import androidx.browser.trusted.StringJoin;

import textutils.Constants;

/**
 * Enumeration of the HTTP methods.
 */
public enum HttpMethodName {
    /**
     * Used to get information about a URL.
     */
    GET ,
    /**
     * Used to send data to a server to be stored.
     */
    POST ,
    /**
     * Used to update specified resource.
     */
    PUT ,
    /**
     * Used to delete specified resource.
     */
    DELETE,
    /**
     * Identical to GET, except that the response body for the request must not be returned.
     */
    HEAD,
    /**
     *
     * Used to make partial changes to an existing resource.
     */
    PATCH,
    /**
     * Used to query the available communication options for the target resource.
     *
     */
    OPTIONS;

    /**
     * Converts from a String to HttpMethodName.
     *
     * @param httpMethod The httpMethod string (ie. PUT, GET, etc) to convert.
     *
     * @return The HttpMethodName, or null if the string is null or empty.
     * @throws IllegalArgumentException
     *           if an HttpMethodName could not be derived from {@code httpMethod}
     */
    public static HttpMethodName fromValue(String httpMethod) {
        // Null or empty input yields null rather than an exception.
        if (httpMethod == null || httpMethod.isEmpty()) {
            return null;
        }

        // Upper-casing with Constants.LOCALE makes matching case-insensitive, so "patch" matches
        // PATCH.
        final String s = (httpMethod == null || httpMethod.isEmpty())
                ? httpMethod
                : httpMethod.toUpperCase(Constants.LOCALE);
        // Compares against each constant's exact name in declaration order.
        for (HttpMethodName r : HttpMethodName.values()) {
            if (r.name().equals(s)) {
                return r;
            }
        }
        // Any other non-empty name, such as "TRACE", throws instead of returning null.
        throw new IllegalArgumentException(StringJoin.join("Unsupported HTTP method name ",
                                           httpMethod));
    }
}
