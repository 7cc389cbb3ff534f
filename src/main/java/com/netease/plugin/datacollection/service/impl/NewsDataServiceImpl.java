/*
 * Turns a Bundle of news-reading fields into an SDK UserOptionalEvent and queues it in the
 * EventCache singleton. uploadNewsData reads every field with an empty-string default and names
 * the event by mapping the action code through getEventName. It then writes 25 key/value items,
 * plus a referrer item when a referrer is given. All item keys come from the NewsDataService
 * constants except the literal cTime.
 */
package com.netease.plugin.datacollection.service.impl;

import android.os.Bundle;

import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.event.business.UserOptionalEvent;
import com.netease.plugin.datacollection.service.NewsDataService;

import java.util.ArrayList;

public class NewsDataServiceImpl implements NewsDataService {

    /**
     * params must be non-null: the reads happen before the try block, so a null bundle throws out
     * of this method instead of being printed. Bundle.getString(key, "") also returns "" for a key
     * mapped to null or to a non-string value, so no null reaches the item builders.
     */
    @Override
    public void uploadNewsData(Bundle params) {
        String deviceId = params.getString(PARAM_DID, "");
        String userId = params.getString(PARAM_USER_ID, "");
        String itemId = params.getString(PARAM_ITEM_ID, "");
        String fT = params.getString(PARAM_FT, "");
        String sourceType = params.getString(PARAM_SOURCETYPE, "");
        String action = params.getString(PARAM_ACTION, "");
        String actionParam = params.getString(PARAM_ACTIONPARAM, "");
        String progress = params.getString(PARAM_PROGRESS, "");
        String readTime = params.getString(PARAM_READTIME, "");
        String follow = params.getString(PARAM_FOLLOW, "");
        String version = params.getString(PARAM_VERSION, "");
        String versionCode = params.getString(PARAM_VERSION_CODE, "");
        String operId = params.getString(PARAM_OPERID, "");
        String referrer = params.getString(PARAM_REFERRER, "");
        String channel = params.getString(PARAM_CHANNEL, "");
        String gaid = params.getString(PARAM_GAID, "");
        String top = params.getString(PARAM_TOP, "");

        String bottom = params.getString(PARAM_BOTTOM, "");
        String sid = params.getString(PARAM_SID, "");
        String deviceModel = params.getString(DEVICE_MODEL, "");
        String systemVersion = params.getString(SYSTEM_VERSION, "");
        String hasNavigationBar = params.getString(HAS_NAVIGATION_BAR, "");

        String abtest = params.getString(ABTEST, "");
        String carrier = params.getString(PARAM_CARRIER, "");

        try {
            Event event = new UserOptionalEvent();
            // The event name is the mapped action, while the action item below keeps the raw code:
            // action "22" gives event name share and item action=22.
            event.setEventName(getEventName(action));
            event.setTime(System.currentTimeMillis());
            ArrayList<ProtoEvent.MapItem> list = new ArrayList<>();
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_SOURCETYPE).setValue(sourceType).build());
            // userLogType is fixed at "2" and is never read from the bundle.
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_USERLOGTYPE).setValue("2").build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_ACTION).setValue(action).build());

            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_DID).setValue(deviceId).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_USER_ID).setValue(userId).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_ACTIONPARAM).setValue(actionParam).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_ITEM_ID).setValue(itemId).build());
            // cTime reads the clock a second time, so it can be later than the event time set
            // above.
            list.add(ProtoEvent.MapItem.newBuilder().setKey("cTime").setValue(String.valueOf(System.currentTimeMillis())).build());

            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_FT).setValue(fT).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_PROGRESS).setValue(progress).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_READTIME).setValue(readTime).build());
            // A missing or empty version is sent as "1.0". For versionCode, an empty value stays
            // empty, so the value read from the bundle is sent either way.
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_VERSION).setValue("".equals(version) ? "1.0" : version).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_VERSION_CODE).setValue("".equals(versionCode) ? "" : versionCode).build());

            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_FOLLOW).setValue(follow).build());
            // A missing or empty operId is sent as "2".
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_OPERID).setValue("".equals(operId) ? "2" : operId).build());
            // Referrer is the only optional item: an empty value leaves it out entirely, whereas
            // every other empty field is still sent with the value "".
            if (!"".equals(referrer)) {
                list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_REFERRER).setValue(referrer).build());
            }
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_CHANNEL).setValue(channel).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_GAID).setValue(gaid).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_TOP).setValue(top).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_BOTTOM).setValue(bottom).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_SID).setValue(sid).build());

            list.add(ProtoEvent.MapItem.newBuilder().setKey(DEVICE_MODEL).setValue(deviceModel).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(SYSTEM_VERSION).setValue(systemVersion).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(HAS_NAVIGATION_BAR).setValue(hasNavigationBar).build());

            list.add(ProtoEvent.MapItem.newBuilder().setKey(ABTEST).setValue(abtest).build());
            list.add(ProtoEvent.MapItem.newBuilder().setKey(PARAM_CARRIER).setValue(carrier).build());

            event.setInfo(list);
            // Any exception while building or queuing is printed and the record is dropped; the
            // caller gets no signal.
            EventCache.getInstance().add(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Maps numeric action codes to event names; unknown codes are used as-is
    private String getEventName(String action) {
        // action is never null here because of the empty-string default, so the string switch
        // cannot throw; e.g. "03" gives read_article, while "05" stays "05".
        switch (action) {
            case "01":
                return ACTION_SCAN_LIST;
            case "02":
                return ACTION_NOT_INSTEREST;
            case "03":
                return ACTION_READ_ARTICLE;
            case "04":
                return ACTION_WATCH_VIDEO;
            case "10":
                return ACTION_CLICK_ITEM;
            case "22":
                return ACTION_SHARE;
            default:
                break;
        }
        return action;
    }
}
