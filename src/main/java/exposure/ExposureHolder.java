/*
 * Keeps two in-memory records of exposures: a global set of ids and a per-channel map of ids. Both
 * are concurrent, so reports from several threads can add to them. report works out the item and
 * channel ids, records them, and uses ReportCache.pending to drop a repeated on-screen report
 * before it hands the builder to ReportHelpers.submit. Nothing is persisted, so the records last
 * only for the life of the process.
 */
package exposure;

import androidx.core.os.ReportHelpers;

import com.fentedex.common.report.Report;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Sends the exposure reports of list items and remembers which items have been seen. */
public final class ExposureHolder {

    /** Ids of the items reported as exposed in this process. */
    public static final Set<String> exposedIds = ConcurrentHashMap.newKeySet();

    public static final class Holder {
        public static final ExposureHolder INSTANCE = new ExposureHolder();
    }

    /** Channel id to the ids of the items exposed in it. */
    public final Map<String, Set<String>> cache = new ConcurrentHashMap<>();

    public static ExposureHolder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Marks the item exposed and sends the report. A report made while the item is still on
     * screen (onScreen) goes once per channel and item, until the caches are cleared; the one
     * made when it leaves always goes.
     */
    public void report(Report.Builder builder, boolean onScreen) {
        // itemId falls back to id, and a null channel falls back to "".
        String itemId = builder.itemId != null ? builder.itemId : builder.id;
        String channel = builder.channelId != null ? builder.channelId : "";
        // With no item id nothing is recorded, and the report is always submitted.
        if (itemId != null) {
            exposedIds.add(itemId);
            Set<String> exposed = cache.get(channel);
            if (exposed == null) {
                exposed = ConcurrentHashMap.newKeySet();
                cache.put(channel, exposed);
            }
            exposed.add(itemId);
            // Set.add returns false when the key is already present. For example, channel "c1" and
            // item "42" give "c1|42", and a second on-screen report for that key returns here; a
            // report with onScreen false still submits.
            if (onScreen && !ReportCache.pending.add(channel + "|" + itemId)) {
                return;
            }
        }
        ReportHelpers.submit(builder);
    }
}
