/*
 * Gson model of one error entry that maps the JSON fields code and message to public strings,
 * which stay null when absent.
 */
package app.serial;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an error response: its code and message.
 */
public final class ErrorEntry {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;
}
