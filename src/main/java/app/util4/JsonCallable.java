package app.util4;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonCallable implements Callable {

    /**
     * Both arguments are ignored; the instance keeps no state.
     */
    public JsonCallable(String oauthToken, JSONObject request) {
    }


    @Override
    public Object call() {
        // Not implemented: always fails with a NullPointerException.
        throw null;
    }
}
