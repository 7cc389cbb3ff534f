// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): the registry of key serializations (a_5) and the mapping of a template's
// output prefix type to a parameters variant.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class o42 {
    public static final int TINK = 1;
    public static final int CRUNCHY = 2;
    public static final int NO_PREFIX = 3;

    public static final i62 a_5 = new i62();

    private o42() {
    }

    /** The variant of an output prefix type (1 TINK, 2 LEGACY and 4 CRUNCHY, 3 RAW). */
    public static int a(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return TINK;
            case 2:
            case 4:
                return CRUNCHY;
            case 3:
                return NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
