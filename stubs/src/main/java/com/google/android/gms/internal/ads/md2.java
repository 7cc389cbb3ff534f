// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of the protobuf runtime): the empty extension registry (c).
package com.google.android.gms.internal.ads;

import com.google.protobuf.ExtensionRegistryLite;

public final class md2 {
    public static final ExtensionRegistryLite c = ExtensionRegistryLite.getEmptyRegistry();

    private md2() {
    }
}
