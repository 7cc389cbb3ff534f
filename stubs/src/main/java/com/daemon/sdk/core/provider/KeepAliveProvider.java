// Stand-in for the daemon (keep-alive) SDK (com.daemon.sdk, not served): a plain stand-in. As a
// content provider it starts with the process and hands DaemonClient the application context;
// init() does the same from the Application. It serves no data.
package com.daemon.sdk.core.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.daemon.sdk.api.DaemonClient;

public class KeepAliveProvider extends ContentProvider {
    public static void init(Application application) {
        DaemonClient.appContext = application;
    }

    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            DaemonClient.appContext = getContext().getApplicationContext();
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
