/*
 * The application class stores itself in a static field and builds the preference store in
 * attachBaseContext, so both are ready before any content provider or onCreate runs. All the
 * static getters return one of those two fields. onCreate then starts activity tracking and calls
 * initComponents, which subclasses override.
 */
package com.fentedex.common;

import android.app.Application;
import android.content.Context;

import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.PreferenceStore;

/**
 * Base of the application: holds the one instance and the shared "africanews" preference store
 * that the common code reads through its static accessors.
 */
public class BaseApp extends Application {
    public static BaseApp instance;
    public static PreferenceStore cache;

    public static BaseApp getInstance() {
        return instance;
    }

    public static BaseApp getAppContext() {
        return instance;
    }

    public static BaseApp getContext() {
        return instance;
    }

    public static BaseApp appContext() {
        return instance;
    }

    public static BaseApp getApp() {
        return instance;
    }

    public static BaseApp getApplication() {
        return instance;
    }

    public static BaseApp getBaseApp() {
        return instance;
    }

    public static PreferenceStore getCache() {
        return cache;
    }

    public static PreferenceStore getPreferences() {
        return cache;
    }

    public static PreferenceStore getAppPreferences() {
        return cache;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, because code that runs between attach and onCreate may
        // already call the static getters.
        instance = this;
        cache = new AppPreferences(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned again in onCreate, and both assignments store the same object.
        instance = this;
        ActivityTracker.init(this);
        initComponents();
    }

    /**
     * Registers the application's components in the plugin framework; subclasses fill it in.
     */
    public void initComponents() {
    }
}
