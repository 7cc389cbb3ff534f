/*
 * Gives the account sync adapter a provider to bind to, whose only state is the static content URI
 * shared by every caller. The URI is built from the running package name the first time
 * initAuthority runs, from onCreate or from any earlier caller. Every data operation is a no-op
 * that returns null or zero.
 */
package com.fentedex.common.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The content provider that the account sync adapter is bound to (authority
 * "&lt;package&gt;.StubProvider"). It stores nothing: a sync only announces a change on its URI.
 */
public final class StubProvider extends ContentProvider {
    /**
     * Null until initAuthority first runs, so code that reads it before the provider is created or
     * initAuthority is called sees null.
     */
    public static Uri contentUri;

    /** Builds the provider's URI from the application's package name, once. */
    public static void initAuthority(Context context) {
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + context.getPackageName() + ".StubProvider");
        }
    }

    @Override
    public boolean onCreate() {
        initAuthority(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Nothing is stored, so queries return null rather than an empty cursor.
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
