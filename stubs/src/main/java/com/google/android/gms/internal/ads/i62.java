// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): the registry of key serializations.
package com.google.android.gms.internal.ads;

public final class i62 {
}
