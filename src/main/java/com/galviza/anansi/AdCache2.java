/*
 * Process-wide list of ad records behind a lazily created singleton. AdEventDispatcher removes
 * records from it on load failure, show and close, and findLoadedAd returns the first record for
 * an ad id whose state is 2.
 */
package com.galviza.anansi;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdCache2 {
    public static AdCache2 instance;
    public final CopyOnWriteArrayList<AdRecord> ads;

    public AdCache2() {
        this.ads = new CopyOnWriteArrayList<>();
    }

    public static AdCache2 getInstance() {
        if (instance == null) {
            synchronized (AdCache2.class) {
                if (instance == null) {
                    instance = new AdCache2();
                }
            }
        }
        return instance;
    }

    public final AdRecord findLoadedAd(String str) {
        // The iterator walks a copy-on-write snapshot, so removals by other threads during the
        // scan raise no ConcurrentModificationException.
        Iterator<AdRecord> it = this.ads.iterator();
        while (it.hasNext()) {
            AdRecord next = it.next();
            if (TextUtils.equals(next.adId, str) && next.state == 2) {
                return next;
            }
        }
        return null;
    }
}
