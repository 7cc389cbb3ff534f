/*
 * Plain holder of a named integer-and-bytes payload with its cache time.
 */
package app.remote.config;

import android.util.Pair;

public final class CachedPayload {
    public long cachedAt;
    public Pair<Integer, byte[]> payload;
    public String name;
}
