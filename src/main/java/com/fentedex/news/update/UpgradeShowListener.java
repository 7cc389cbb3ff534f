/*
 * Sets up the forced-update dialog's positive button once the dialog is showing, which is when
 * getButton can return it. A click opens versionData.url in an external viewer with ACTION_VIEW,
 * started from the application context.
 */
package com.fentedex.news.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;
import com.fentedex.news.data.VersionData;

public final class UpgradeShowListener implements DialogInterface.OnShowListener {
    public final UpdateConstants updater;
    public final VersionData versionData;

    public UpgradeShowListener(UpdateConstants updater, VersionData versionData) {
        this.updater = updater;
        this.versionData = versionData;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Setting the listener on the button view itself keeps the dialog open after the click,
        // unlike the listener given to the builder.
        updater.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updater.getClass();
                int versionCode = App.DEFAULT_VALUE;
                Context context = BaseApp.getAppContext();

                String url = versionData.url;
                updater.getClass();

                // Any exception, such as a null url or no app able to open it, is swallowed, and
                // the dialog stays on screen.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK is required because the intent is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        });
    }
}
