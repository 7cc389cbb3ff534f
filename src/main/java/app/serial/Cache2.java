package app.serial;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an error response: its code and message.
 */
public final class Cache2 {
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;
}
