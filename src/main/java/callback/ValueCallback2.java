package callback;

/** Hears how scheduling one event ended: null on success, else the exception. */
public interface ValueCallback2 {
    void onResult(Exception error);
}
