/*
 * Converts a BusinessEvent into an SDK UserOptionalEvent and queues it in the EventCache
 * singleton, copying the name, page, time and info map as key/value items.
 */
package com.netease.plugin.datacollection.service.impl;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.event.business.UserOptionalEvent;
import com.netease.plugin.datacollection.service.BusinessEvent;
import com.netease.plugin.datacollection.service.EventRecordService;

import java.util.ArrayList;
import java.util.Map;

public class EventRecordServiceImpl implements EventRecordService {

    /**
     * Null input is ignored, and any exception during conversion or queuing is printed, after
     * which the event is dropped.
     */
    @Override
    public void addEvent(BusinessEvent businessEvent) {
        if (businessEvent == null) {
            return;
        }
        try {
            Event event = new UserOptionalEvent();
            event.setEventName(businessEvent.getEventName());
            event.setPageName(businessEvent.getPageName());
            event.setTime(businessEvent.getTime());
            // A null or empty map leaves the event without info. Entries with null or empty keys
            // are skipped and null values become "", e.g. {roomId=r1, ""=x, userName=null} yields
            // roomId=r1 and userName="". Item order follows the map's iteration order, which is
            // unspecified for the default HashMap.
            if (businessEvent.getInfo() != null && businessEvent.getInfo().size() > 0) {
                ArrayList<ProtoEvent.MapItem> list = new ArrayList<ProtoEvent.MapItem>();
                for (Map.Entry<String, String> entry : businessEvent.getInfo().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        String value = "";
                        if (entry.getValue() != null) {
                            value = entry.getValue();
                        }
                        list.add(ProtoEvent.MapItem.newBuilder().setKey(entry.getKey()).setValue(value).build());
                    }
                }
                event.setInfo(list);
            }
            EventCache.getInstance().add(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
