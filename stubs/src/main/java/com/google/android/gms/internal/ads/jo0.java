// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served): a callback
// that acts on the object it is given.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface jo0 {
    void zza_7(Object target) throws RemoteException;
}
