/*
 * A static helper only; the private constructor keeps it from being instantiated.
 */
package com.fentedex.news.fragment;

import android.content.Context;

import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.uibus.UIBusService;

/** Opens an in-app deep link through the app's router; nothing opens when no router is registered. */
public final class NavigationManager {

    private NavigationManager() {
    }

    public static boolean navigate(Context context, String uri) {
        UIBusService router = ServiceLocator.getService(UIBusService.class);
        // Returns false both when no router is registered and when the router does not open the
        // uri. No extra data is passed along with the uri.
        return router != null && router.openUri(uri, null);
    }
}
