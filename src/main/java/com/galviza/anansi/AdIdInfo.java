/*
 * Per-ad-id settings: the id, the show and cache limits, and autoLoadEnable, which AdReporter
 * reads directly. A value of 1 reloads after a show, 2 after a close, and the default 0 causes no
 * reload.
 */
package com.galviza.anansi;

public class AdIdInfo {
    String id;
    int autoLoadEnable = 0;
    int showLimit;
    int cacheLimit;

    public int getAutoLoadEnable() {
        return autoLoadEnable;
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    public String getId() {
        return id;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setAutoLoadEnable(int autoLoadEnable) {
        this.autoLoadEnable = autoLoadEnable;
    }

    public void setCacheLimit(int cacheLimit) {
        this.cacheLimit = cacheLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
}
