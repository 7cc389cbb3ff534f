// Stand-in for the Netease data-collection SDK (dcsdk): records failures of the event caches as
// events of their own.
package com.netease.caipiao.dcsdk.utils;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.event.business.UserOptionalEvent;

import java.util.Collections;

public final class DataDiagnoseUtils {

    private DataDiagnoseUtils() {
    }

    public static void readSdCacheFailed(int size) {
        record("ReadSdCacheFailed", size);
    }

    public static void ramCacheDumpFailed(int size) {
        record("RamCacheDumpFailed", size);
    }

    private static void record(String name, int size) {
        Event event = new UserOptionalEvent();
        event.setEventName(name);
        event.setTime(TimeUtils.currentTimeMillis());
        event.setInfo(Collections.singletonList(
                ProtoEvent.MapItem.newBuilder().setKey("size").setValue(String.valueOf(size)).build()));
        EventCache.getInstance().add(event);
    }
}
