// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): the store of
// the SDK's flags, each of which reads as its default here.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.mp;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(mp flag) {
        return flag.d();
    }
}
