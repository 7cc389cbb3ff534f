// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): makes a key manager's builder.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface yk1 {
    Object zza_8() throws GeneralSecurityException;
}
