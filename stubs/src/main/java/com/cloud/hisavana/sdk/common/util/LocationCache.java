// Stand-in for the Hisavana ad SDK (not served): the device's last known location, read from the
// platform's location service when the app holds a location permission.
package com.cloud.hisavana.sdk.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import app.context.AppContextHolder;

public final class LocationCache {
    public static double latitude;
    public static double longitude;
    /** When the location was fixed, in milliseconds; 0 while none is known. */
    public static long coordTime;

    /** Keeps the newest last-known location of any provider; without permission nothing changes. */
    public static void loadLocation() {
        try {
            Context context = AppContextHolder.getContext();
            if (context == null
                    || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest != null) {
                latitude = newest.getLatitude();
                longitude = newest.getLongitude();
                coordTime = newest.getTime();
            }
        } catch (RuntimeException e) {
            Logger2.getInstance().log(android.util.Log.WARN, "ssp", "location unavailable: " + e);
        }
    }
}
