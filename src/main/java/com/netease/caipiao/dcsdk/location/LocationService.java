/*
 * Singleton that turns a device location into a LocationData snapshot and hands it to a listener.
 * Once the enable flag and isValid pass, getData runs every provider's last known fix through
 * proLocation, which keeps the best candidate in bestData, latestTime and bestAccurary. If that
 * candidate is at most ten minutes old and its accuracy is 100 or less, the listener gets it at
 * once. Otherwise a single fine-accuracy update is requested through a PendingIntent broadcast,
 * which LocationReceiver turns into a merged fix for the same listener. hasRequest, set inside the
 * synchronized getData, stops a second request while one is outstanding.
 */
package com.netease.caipiao.dcsdk.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.type.LocationData;

import java.util.List;
import com.fentedex.common.utils.ReceiverCompat;

public class LocationService {

    private static final String INTENT_LOCATION_ACTION = "intent_location_action";
    /**
     * 10 * 60 * 1000 = 600000 ms; a best fix older than this leads to a fresh request.
     */
    private static final long TIME_INTERVAL_LIMIT = 10 * 60 * 1000L;
    /**
     * A best fix whose accuracy value is above this is treated as too imprecise to hand out.
     */
    private static final float ACCURARY_DEVIATION_LIMIT = 100.0F;
    /**
     * 300000 ms; a fix this much newer replaces the best one even if its accuracy is worse.
     */
    private static final long HALF_TIME_INTERVAL_LIMIT = 5 * 60 * 1000L;

    private BroadcastReceiver locationReceiver = new LocationReceiver();
    private LocationManager locationManager = null;
    private PendingIntent locationPI = null;
    private long latestTime = Long.MIN_VALUE;
    private float bestAccurary = Float.MAX_VALUE;
    private LocationData bestData = null;

    private CusLocationListener mListener;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocationService locationService;

    private LocationService() {
        Intent intent = new Intent(INTENT_LOCATION_ACTION);
        // Created once with request code 0 and kept, so removeUpdates in the receiver cancels the
        // same request that requestSingleUpdate started.
        locationPI = PendingIntent.getBroadcast(Sprite.getInstance().getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        locationManager = (LocationManager) Sprite.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationService getInstance() {
        if (locationService == null) {
            synchronized (LocationService.class) {
                if (locationService == null) {
                    locationService = new LocationService();
                }
            }
        }
        return locationService;
    }

    // Always reports invalid, so getData never queries or requests a location
    private boolean isValid() {
        Sprite.getInstance().getApplicationContext().getPackageManager();
        return false;
    }

    /**
     * Example: best fix at 1000 s with accuracy 50; a fix at 1100 s with accuracy 30 is newer and
     * tighter and replaces it; one at 1200 s with accuracy 80 is kept out; one at 1400 s with
     * accuracy 80 wins because 1000 + 300 <= 1400.
     */
    private void proLocation(Location location, boolean isReceiver) {
        float accuracy = location.getAccuracy();
        double altitude = location.getAltitude();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        String provider = location.getProvider();
        long time = location.getTime();
        Logger.debug("location", "update: accuracy %s=  altitude %s=  latitude %s=  longitude %s=  provider %s=  time %s=", accuracy, altitude, latitude, longitude, provider, time);
        boolean update = false;
        if (null == bestData) {
            updateBestData(location, time);
            update = true;
        } else {
            if ((latestTime < time && bestAccurary > accuracy)
                    || (latestTime + HALF_TIME_INTERVAL_LIMIT <= time)) {
                updateBestData(location, time);
                update = true;
            }
        }
        // A fix delivered by the receiver is stored even when it loses the comparison, so a
        // requested location always becomes bestData.
        if (isReceiver && !update) {
            updateBestData(location, time);
        }
    }

    private void updateBestData(Location location, long time) {
        if (location == null) {
            return;
        }
        LocationData locationData = new LocationData();
        locationData.setAccuracy(location.getAccuracy());
        locationData.setAltitude(location.getAltitude());
        locationData.setLatitude(location.getLatitude());
        locationData.setLongitude(location.getLongitude());
        locationData.setProvider(location.getProvider());
        bestData = locationData;
        latestTime = time;
        bestAccurary = location.getAccuracy();
    }

    public interface CusLocationListener {
        void onLocationDataChanged(LocationData locationData);
    }

    /**
     * Read and set only inside the synchronized getData and cleared in onReceive, so it marks one
     * outstanding request.
     */
    private boolean hasRequest;

    public synchronized void getData(final CusLocationListener listener) {
        if (!Sprite.getInstance().isEnableReportLocation())
            return;
        if (!isValid())
            return;
        if (hasRequest)
            return;
        if (listener == null)
            return;
        // Kept in a field so the receiver can notify it later; a newer call replaces the listener
        // that will get the result.
        this.mListener = listener;
        try {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null)
                return;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null)
                    proLocation(location, false);
            }
            // With no stored fix latestTime is Long.MIN_VALUE, so this test fails and a request is
            // made. A fix 3 minutes old with accuracy exactly 100 passes, since only values above
            // the limit fail.
            if (latestTime + TIME_INTERVAL_LIMIT >= System.currentTimeMillis() && !(bestAccurary > ACCURARY_DEVIATION_LIMIT)) {
                if (mListener != null)
                    mListener.onLocationDataChanged(bestData);
            } else {
                Logger.debug("location", "request");
                IntentFilter intentFilter = new IntentFilter(INTENT_LOCATION_ACTION);
                ReceiverCompat.registerReceiver(Sprite.getInstance().getApplicationContext(), locationReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                locationManager.requestSingleUpdate(criteria, locationPI);
                // Set only after the request is made; if any earlier step throws, the exception is
                // swallowed, the listener is not called and a later getData may try again.
                hasRequest = true;
            }
        } catch (Exception ignored) {
        }
    }

    public class LocationReceiver extends BroadcastReceiver {

        private LocationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("location", "onReceive LocationReceiver");
            // Unregistered on the first delivery, since one single update is expected per request.
            if (locationReceiver != null)
                Sprite.getInstance().getApplicationContext().unregisterReceiver(locationReceiver);
            hasRequest = false;
            if (intent != null) {
                BaseBundle bundle = intent.getExtras();
                if (bundle != null) {
                    // For PendingIntent-based updates the fix comes as the KEY_LOCATION_CHANGED
                    // extra.
                    Location location = (Location) bundle.get(LocationManager.KEY_LOCATION_CHANGED);
                    if (location != null) {
                        proLocation(location, true);
                        if (mListener != null)
                            mListener.onLocationDataChanged(bestData);
                    }
                    // Runs only when the intent carried extras, whether or not a location was
                    // among them.
                    if (locationManager != null)
                        locationManager.removeUpdates(locationPI);
                }
            }
        }
    }
}
