/*
 * Turns one Location per intent into an address on the IntentService worker thread. The outcome
 * goes back through the ResultReceiver carried in the intent. It sends result code 0 with the
 * first address's lines joined, or code 1 with an error key string. Geocoder exceptions are logged
 * and turned into the failure result. A missing location only shows a toast and sends nothing.
 */
package com.fentedex.news;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shared.base.core.bundle.BundleUtils;
import app.util.ToastUtils;

public class FetchAddressIntentService extends IntentService {

    /**
     * Replaced from each intent before anything is sent.
     */
    public ResultReceiver resultReceiver;

    public FetchAddressIntentService() {
        // Names the worker thread the IntentService uses.
        super("fetch");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Empty means no error so far. The no-result branch uses this so that an earlier geocoder
        // error is kept rather than overwritten.
        String errorMessage = "";

        // Get the location passed to this service through an extra.
        this.resultReceiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");
        Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");

        if (location == null) {
            ToastUtils.showTextToast("location is null");
            return;
        }
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addresses = null;

        try {
            // Asks for up to 10 results, though only the first is sent. The call blocks, which the
            // IntentService worker thread allows.
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    10);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = "service_not_available";
            Log.e("FetchAddressIntentService", errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = "invalid_lat_long_use";
            Log.e("FetchAddressIntentService", errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // For example, after an IOException the message is already "service_not_available" and
            // is sent as is. Only an empty result with no exception becomes "no_address_found".
            if (errorMessage.isEmpty()) {
                errorMessage = "no_address_found";
                Log.e("FetchAddressIntentService", errorMessage);
            }
            Bundle bundle = BundleUtils.of("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", errorMessage);
            // Code 1 marks failure; the message sits under the same result key used for success.
            resultReceiver.send(1, bundle);
        } else {
            for (Address address : addresses) {
                List<String> addressFragments = new ArrayList<String>();

                // Fetch the address lines using getAddressLine and join them.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }
                Bundle bundle = BundleUtils.of("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY",
                        TextUtils.join(System.getProperty("line.separator"), addressFragments));
                // Success is sent once, for the first match, with result code 0 and the joined
                // address under the result key.
                resultReceiver.send(0, bundle);
                break;
            }
        }
    }
}
