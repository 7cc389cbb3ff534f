package com.fentedex.news.fcm;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.fentedex.common.network.ApiService;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.config.Config;
import com.galviza.news.more.ke.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLocationActivity extends NewsBaseActivity implements View.OnClickListener {
    public SharedPreferences preferences;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_view) {
            preferences.edit().putBoolean("is_show_location", true).apply();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_turn_on) {
            ArrayList<String> locationPermissionList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                locationPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                locationPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (locationPermissionList.size() == 0) {
                uploadLocation();
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = locationPermissionList.toArray(new String[locationPermissionList.size()]);
                requestPermissions(permissions, 2);
            }
            Report.Builder b = new Report.Builder();
            b.eventType = "button_click";
            b.eventValue = "location_permission_turn_on";
            ReportUtils.send(b.build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            //Only portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {}
        preferences = PreferenceUtils.getAppPrefs();
        setContentView(R.layout.activity_get_location);
        findViewById(R.id.check_view).setOnClickListener(this);
        findViewById(R.id.tv_turn_on).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        Report.Builder b = new Report.Builder();
        b.eventType = "03";
        b.eventValue = "location_permission";
        ReportUtils.send(b.build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==2){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadLocation();
                Report.Builder b = new Report.Builder();
                b.eventType = "location_permission_setting_back";
                b.eventValue = "on";
                ReportUtils.send(b.build());
                finish();
            } else {
                Report.Builder b = new Report.Builder();
                b.eventType = "location_permission_setting_back";
                b.eventValue = "off";
                ReportUtils.send(b.build());
                finish();
            }
        }
    }

    // Encrypts the most accurate last known location and uploads it.
    public final void uploadLocation() {
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        Location latestLocation = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (latestLocation == null || location.getAccuracy() < latestLocation.getAccuracy()) {
                latestLocation = location;
            }
        }
        if (latestLocation != null) {
            String locationStr = "{\"lat\":" + latestLocation.getLatitude() + ",\"lng\":" +
                    latestLocation.getLongitude() + "}";
            String encryLocationStr = null;
            String locationKey = Config.locationEncryptKey;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                int length = locationKey.length();
                // Pad the key with '0' up to 32 characters
                if (length < 32) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(locationKey);
                    for (int i = 0; i < 32 - length; i++) {
                        builder.append("0");
                    }
                    locationKey = builder.toString();
                }
                Charset charset = CryptoUtils.CHARSET;
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(locationKey.getBytes(charset), "AES"));
                encryLocationStr = Base64.encodeToString(cipher.doFinal(locationStr.getBytes(charset)), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(CryptoUtils.TAG, CryptoUtils.TAG + e);
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("locationStr", encryLocationStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiService apiService = ApiClient.create(ApiService.class);
            apiService.contactAddressUpload(obj.toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        preferences.edit().putBoolean("is_show_location", true).apply();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

}
