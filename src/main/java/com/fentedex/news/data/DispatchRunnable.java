/*
 * Runs one of three deferred actions picked by type, casting target and argument to whatever that
 * action needs. Type 0 deletes a list through an offline repository. Type 1 reports a new token to
 * the app's content provider and to Firebase Analytics. Any other type hands a Uri to a playlist
 * object. The fields are final, so each instance always performs the same action when run.
 */
package com.fentedex.news.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.fentedex.news.provider.MainProvider;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public final void run() {
        // The casts are not checked against type, so pairing a type with the wrong kind of target
        // or argument throws ClassCastException here.
        switch (type) {
            case 0:
                ((ListOfflineRepository) this.target).delete((List) this.argument);
                return;
            case 1:
                Context context = (Context) this.target;
                String token = (String) this.argument;
                try {
                    Uri uri = Uri.parse("content://" + MainProvider.getAuthority(context) + "/onNewToken");
                    // The token is passed as the selection string of a query on the provider's
                    // onNewToken path, and the cursor's contents are not read.
                    Cursor cursor = context.getContentResolver().query(uri, null, token, null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    FirebaseAnalytics.getInstance(context).logEvent("on_new_token_in_core", bundle);
                    if (cursor != null) {
                        cursor.close();
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Every type other than 0 and 1, negative values included, reaches this branch.
            default:
                com.google.android.exoplayer2.source.hls.playlist.a_2.a_3 playlistItem = (com.google.android.exoplayer2.source.hls.playlist.a_2.a_3) target;
                Uri uri = (Uri) argument;
                playlistItem.i = false;
                playlistItem.c(uri);
                return;
        }
    }
    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
