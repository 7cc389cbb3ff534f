/*
 * A client exception that is never retryable and can carry an extra detail string that is added to
 * its message.
 */
package com.amazonaws;

import common.util.text.builder.StringConcat;

public class ResetException extends SdkClientException {

    public String extraInfo;

    public ResetException(String message) {
        super(message);
    }

    public ResetException(String message, Throwable t) {
        super(message, t);
    }

    public ResetException(Throwable t) {
        super("", t);
    }

    public ResetException() {
        super("");
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (extraInfo != null) {
            StringBuilder sb = StringConcat.concat(message, ";  ");
            sb.append(extraInfo);
            message = sb.toString();
        }
        return message;
    }
}
