// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): the SDK's
// flags that the app reads; Z9 makes ad-adapter regex matching ignore case (off).
package com.google.android.gms.internal.ads;

public final class qn {
    public static final mp Z9 = new mp(Boolean.FALSE);

    private qn() {
    }
}
