// Stand-in for the Netease data-collection SDK (dcsdk): with the monkey switch on, the SDK notes
// what happens to each event and event package; the notes go to its debug log.
package com.netease.caipiao.dcsdk.utils;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.log.Logger;

import java.util.List;

public final class MonkeyUtils {

    private MonkeyUtils() {
    }

    public static void recordEvent(Event event) {
        Logger.debug("monkey", "event %s", event);
    }

    public static void recordEventPackage(long packageId, List<Event> events) {
        Logger.debug("monkey", "package %d: %d events", packageId, events.size());
    }

    public static void recordPackageDumpFailed(long packageId) {
        Logger.debug("monkey", "package %d: dump failed", packageId);
    }

    public static void recordPackagesdCacheDeleted(String name) {
        Logger.debug("monkey", "package %s: deleted from the disk cache", name);
    }
}
