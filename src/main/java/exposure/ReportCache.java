/*
 * A concurrent set shared with ExposureHolder, which adds one key for each on-screen report it
 * sends. The private constructor prevents instances.
 */
package exposure;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The "channel|item" keys whose on-screen exposure report has been sent. */
public final class ReportCache {

    public static final Set<String> pending = ConcurrentHashMap.newKeySet();

    private ReportCache() {
    }
}
