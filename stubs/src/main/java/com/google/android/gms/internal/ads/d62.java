// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): collects a key manager's key factories.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class d62 {
    public final List<n52> factories = new ArrayList<>();

    public void f(n52 factory) {
        factories.add(factory);
    }
}
