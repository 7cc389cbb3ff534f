// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Tink): the primitive type that a key manager makes.
package com.google.android.gms.internal.ads;

public final class s52 {
    private s52() {
    }
}
