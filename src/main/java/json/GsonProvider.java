/*
 * A plain static holder; volatile makes a gson assigned on one thread visible to the others.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Holds the app's one shared Gson, which JsonUtil creates on first use. */
public final class GsonProvider {
    public static volatile Gson gson;

    private GsonProvider() {
    }

    /**
     * Returns a fresh default builder on each call, with no link to the shared gson.
     */
    public static GsonBuilder newBuilder() {
        return new GsonBuilder();
    }
}
