// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of the protobuf runtime): a protocol message that could not be parsed.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzhcd extends IOException {
    public zzhcd(String message) {
        super(message);
    }

    /** The error for malformed UTF-8. */
    public static zzhcd b() {
        return new zzhcd("Protocol message had invalid UTF-8.");
    }
}
