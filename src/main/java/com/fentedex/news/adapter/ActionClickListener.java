/*
 * Each branch casts the stored target to its own class, so the type and target given to the
 * constructor must match. Types with no case, such as 3, fall to default and the tap does nothing.
 * Type 4 first tries a market: link to the app's store page, then falls back to the https store
 * page.
 */
package com.fentedex.news.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentedex.common.account.AccountManager;
import com.fentedex.news.adapter.holder.VideoYoutubeViewHolder;
import com.fentedex.news.update.UpgradeVersionDialog;

/**
 * Click handler shared by several screens; type picks the action for the target it was built
 * with: 0 opens login from the inbox, 1 passes a click on the playing hint to the video row, 4
 * opens the store page of the app from the upgrade dialog, 8 closes the screen. Type 3 is built by the search rows and does nothing here.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public ActionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // The inbox adapter supplies the activity, and "message" is passed as the third
                // argument.
                AccountManager.getInstance().checkLogin(((UserMessageAdapter) target).getActivity(), null, "message", true);
                break;
            case 1:
                ((VideoYoutubeViewHolder) target).itemView.performClick();
                break;
            case 4: {
                UpgradeVersionDialog dialog = (UpgradeVersionDialog) target;
                Activity activity = dialog.activity;
                // The market: intent needs an installed store app. If none can handle it,
                // startActivity throws ActivityNotFoundException and the https address is opened
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                // The dialog closes after either intent has been started.
                dialog.dismiss();
                break;
            }
            case 8:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
