/*
 * Gson model for an "errors" array that starts as an immutable empty list.
 */
package app.serial;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class ErrorResponse {
    @SerializedName("errors")
    public final List<ErrorEntry> errors = Collections.emptyList();
}
