// Stand-in for the Netease web-container SDK: the result of a JavaScript bridge call.
package com.netease.plugin.webcontainer.jsbridge;

import org.json.JSONObject;

public class LDJSPluginResult {

    public enum Status {
        OK, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final Status status;
    private final String message;

    public LDJSPluginResult(Status status) {
        this(status, (String) null);
    }

    public LDJSPluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public LDJSPluginResult(Status status, JSONObject message) {
        this(status, message != null ? message.toString() : null);
    }

    public Status getStatus() {
        return status;
    }

    /** The message as a JavaScript literal: JSON stays as it is, other text is quoted. */
    public String getMessage() {
        if (message == null) {
            return "null";
        }
        String trimmed = message.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return message;
        }
        return JSONObject.quote(message);
    }
}
