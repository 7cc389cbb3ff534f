// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): a marker type of the SDK's key managers.
package com.google.android.gms.internal.ads;

public interface g62 {
}
