// Stand-in for the Transsion http SDK (com.transsion.http, not served): what a request reports:
// the headers, then success with the body, or failure.
package com.transsion.http.impl;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public abstract class ResponseCallback {
    public void onHeaders(Map<String, List<String>> responseHeaders) {
    }

    public abstract void onSuccess(int statusCode, byte[] responseBytes);

    /** Called with the body as text as well, before onSuccess. */
    public void onSuccessWithString(int statusCode, String responseString, byte[] responseBytes) {
    }

    public abstract void onFailure(int statusCode, byte[] responseBytes, Throwable throwable);

    /** Delivers a finished response to the callbacks above. */
    public final void deliver(int statusCode, byte[] body, Throwable error) {
        if (error == null && statusCode >= 200 && statusCode < 300) {
            onSuccessWithString(statusCode, body == null ? null : new String(body, StandardCharsets.UTF_8), body);
            onSuccess(statusCode, body);
        } else {
            onFailure(statusCode, body, error);
        }
    }
}
