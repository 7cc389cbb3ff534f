/*
 * Static accessors for ids used by push code. The three installation-id getters share one cached
 * value loaded lazily from DeviceInfo. getClientId2 returns the push SDK's client id, cached from
 * its asynchronous callback.
 */
package com.fentedex.common.push;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.transsion.push.IClientIdListener;
import com.transsion.push.PushManager;

public final class PushDeviceIdProvider {
    public static String cachedInstallationId;
    public static String clientId;

    @Nullable
    public static String getCachedInstallationId() {
        // The value is cached only once it is non-null, so calls made before DeviceInfo has an id
        // keep rereading it.
        if (cachedInstallationId == null) {
            cachedInstallationId = DeviceInfo.instance.getInstallationId();
        }
        return cachedInstallationId;
    }

    @Nullable
    public static String getInstallationId() {
        return getCachedInstallationId();
    }

    @Nullable
    public static String getDeviceId() {
        return getCachedInstallationId();
    }

    public static String getClientId2() {
        // Starts the asynchronous request but returns the value cached so far, which stays empty
        // until onSuccess has run. onFail leaves it unset, so a later call retries.
        if (TextUtils.isEmpty(clientId)) {
            PushManager.getInstance().getClientId(new IClientIdListener() {
                @Override
                public final void onFail(String str) {
                }

                @Override
                public final void onSuccess(String str) {
                    PushDeviceIdProvider.clientId = str;
                }
            });
        }
        return clientId;
    }
}
