// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): a serialized key template (b).
package com.google.android.gms.internal.ads;

public final class w62 {
    public final la2 b;

    public w62(la2 template) {
        b = template;
    }
}
