// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): a key factory for a key format and the primitive it makes.
package com.google.android.gms.internal.ads;

public final class n52 {
    public final fd_2 keyFormat;
    public final Class<?> primitive;

    public n52(fd_2 keyFormat, Class<?> primitive) {
        this.keyFormat = keyFormat;
        this.primitive = primitive;
    }
}
