/*
 * Contract for uploading one news-reading record passed as a Bundle, together with the string
 * constants shared with NewsDataServiceImpl: bundle keys that double as item keys in the uploaded
 * event, and the names an event can be given.
 */
package com.netease.plugin.datacollection.service;

import android.os.Bundle;

public interface NewsDataService {
    /**
     * The bundle is read by the string keys below, and any key that is absent becomes an empty
     * string in NewsDataServiceImpl.
     */
    void uploadNewsData(Bundle bundle);

    /**
     * Event names: scan_list, not_interest, read_article, watch_video, click_item and share are
     * what NewsDataServiceImpl.getEventName returns for the action codes 01, 02, 03, 04, 10 and
     * 22.
     */
    static final String ACTION_UNDEFINED = "undefined";
    static final String ACTION_SCAN_LIST = "scan_list";
    static final String ACTION_NOT_INSTEREST = "not_interest";
    static final String ACTION_READ_ARTICLE = "read_article";
    static final String ACTION_WATCH_VIDEO = "watch_video";
    static final String ACTION_CLICK_ITEM = "click_item";
    static final String ACTION_SHARE = "share";
    static final String ACTION_PUSH_RECEIVED = "action_push_received";
    static final String ACTION_PUSH_CLICK = "action_push_click";
    static final String ACTION_DEEPLINK = "deeplink";
    static final String ACTION_PERMISSION = "action_permission";

    /**
     * Referrer values. NewsDataServiceImpl passes the referrer string through unchanged and leaves
     * out the referrer item when the string is empty.
     */
    static final String REFERRER_PUSH = "referrer_push";
    static final String REFERRER_PULL_FOREGROUND = "referrer_pull_foreground";
    static final String REFERRER_PULL_BACKGROUND = "referrer_pull_background";
    static final String REFERRER_PUSH_ONGOING = "referrer_push_ongoing";
    static final String REFERRER_PUSH_ONGOING1 = "ongoing_1";

    /**
     * Keys read from the bundle and written under the same name into the uploaded items;
     * userLogType is the exception, as it is always written as "2" rather than read.
     */
    static final String ABTEST = "abtest";
    static final String SYSTEM_VERSION = "systemVersion";
    static final String DEVICE_MODEL = "deviceModel";
    static final String HAS_NAVIGATION_BAR = "hasNavigationBar";
    static final String PARAM_DID = "deviceId";
    static final String PARAM_USER_ID = "userId";
    static final String PARAM_ITEM_ID = "itemId";
    static final String PARAM_FT = "fT";
    static final String PARAM_SOURCETYPE = "sourceType";
    static final String PARAM_USERLOGTYPE = "userLogType";
    static final String PARAM_ACTION = "action";
    static final String PARAM_ACTIONPARAM = "actionParam";
    static final String PARAM_PROGRESS = "progress";
    static final String PARAM_READTIME = "readTime";
    static final String PARAM_VERSION = "version";
    static final String PARAM_VERSION_CODE = "versionCode";
    static final String PARAM_FOLLOW = "follow";
    static final String PARAM_OPERID = "operId";
    static final String PARAM_REFERRER = "referrer";
    static final String PARAM_CHANNEL = "channel";
    static final String PARAM_GAID = "gaid";
    static final String PARAM_TOP = "top";
    static final String PARAM_BOTTOM = "bottom";
    static final String PARAM_CARRIER = "carrier";
    static final String PARAM_SID = "sid";

}
