// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): a key template: type URL (L), the key format's bytes (K) and the
// output prefix type (J).
package com.google.android.gms.internal.ads;

import com.google.protobuf.ByteString;

public final class la2 {
    private final String typeUrl;
    private final ByteString value;
    private final int outputPrefixType;

    public la2(String typeUrl, ByteString value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public String L() {
        return typeUrl;
    }

    public ByteString K() {
        return value;
    }

    public int J() {
        return outputPrefixType;
    }
}
