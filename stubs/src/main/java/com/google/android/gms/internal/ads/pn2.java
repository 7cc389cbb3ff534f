// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): parses the parameters of a key from its serialized template.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface pn2 {
    q12 h(w62 serialization) throws GeneralSecurityException;
}
