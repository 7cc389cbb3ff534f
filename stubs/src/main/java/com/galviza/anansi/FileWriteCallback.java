// Stand-in for the Anansi ad mediation SDK (not served): the reason an ad step failed, a code and an
// optional message, as logged with each failed event.
package com.galviza.anansi;

public class FileWriteCallback {
    public final int code;
    public final String message;

    public FileWriteCallback(int code) {
        this(code, null);
    }

    public FileWriteCallback(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return message == null ? "code:" + code : "code:" + code + ",msg:" + message;
    }
}
