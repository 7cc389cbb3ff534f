/*
 * The confirm action of the open-app dialog. It closes the dialog, then either launches the target
 * package directly or sends the user to its store page. Each path sends its own click report, so
 * the two outcomes can be told apart.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.widget.CommonDialogFragment;

import java.util.List;

/**
 * Dialog action that opens the app in package com.yomobigroup.chat when a launcher activity for it
 * is found, or its store page otherwise.
 */
class OpenLannetroAppListener extends CommonDialogFragment.Builder.OnClickListener {
      public final LannetroViewHolder holder;

      public OpenLannetroAppListener(LannetroViewHolder holder) {
        this.holder = holder;
      }

      @Override
      public final void onClick(DialogInterface dialog) {
        // Closed first, so the dialog is gone whichever launch follows.
        dialog.dismiss();
        int DEFAULT_STATE = LannetroViewHolder.DEFAULT_STATE;
        Context context = this.holder.itemView.getContext();
        PackageManager localPackageManager = context.getPackageManager();
        Intent localIntent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the holder's context may not be an activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        localIntent.setPackage("com.yomobigroup.chat");
        // setPackage limits matches to that one package, so an empty result means no launcher
        // activity of it was found.
        List<ResolveInfo> vactivitiesList = localPackageManager.queryIntentActivities(localIntent, 0);
        if (vactivitiesList.size() > 0) {
          ResolveInfo mainResolveInfo = vactivitiesList.get(0);
          ActivityInfo activityInfo = mainResolveInfo.activityInfo;
          // Launches the first match through an explicit component.
          localIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
          context.startActivity(localIntent);
          // The open click is reported only after startActivity has returned without throwing.
          ReportUtils.reportSimpleExposure(null, "1", "button_click", "lannetro_open_lannetroAPP");
        } else {
          // App not installed: open its store page instead.
          try {
            // The report is sent before the launch, so it is counted even when no store app can
            // open the link.
            ReportUtils.reportSimpleExposure(null, "1", "button_click", "lannetro_app_market");
            String sBackUpDownLoadUrl = "market://details?id=com.yomobigroup.chat";
            Uri uri = Uri.parse(sBackUpDownLoadUrl);
            // A fresh intent replaces the launcher intent, so the category and package set above
            // do not carry over.
            localIntent = new Intent(Intent.ACTION_VIEW, uri);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
          } catch (ActivityNotFoundException e) {
            // The failure is only logged. Nothing opens, and the user is shown no error.
            e.printStackTrace();
          }
        }
      }
}
