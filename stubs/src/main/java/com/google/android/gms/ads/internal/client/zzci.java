// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served): a client
// listener told that the ad was clicked.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzci {
    void zzc() throws RemoteException;
}
