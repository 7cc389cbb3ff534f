/*
 * Handles links whose scheme is morebuzz and whose host starts with post_. verifyUri gates both
 * openUri forms, and the host picks RepostActivity or PostCommonActivity with a content_type
 * extra. The activity is started from the current activity or, when there is none, the app
 * context. Returning false tells the caller the link was not handled.
 */
package app.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ActivityTracker;
import com.netease.tech.uibus.UIRouter;
import com.news.publication.ui.PostCommonActivity;
import com.news.publication.ui.RepostActivity;

/**
 * Opens the posting screens for the morebuzz://post_* links: the composer on its text, link,
 * photo or video tab, and the repost screen. Other links are left to the app's router.
 */
public final class MoreBuzzRouter implements UIRouter {

    @Override
    public boolean openUri(String uri, Bundle bundleInfo) {
        // A null or empty string returns false without being parsed.
        return !TextUtils.isEmpty(uri) && openUri(Uri.parse(uri), bundleInfo);
    }

    @Override
    public boolean openUri(Uri uri, Bundle bundleInfo) {
        if (!verifyUri(uri)) {
            return false;
        }
        Context context = ActivityTracker.getCurrentActivity();
        if (context == null) {
            context = BaseApp.getAppContext();
        }
        Intent intent;
        String host = uri.getHost();
        if ("post_repost".equals(host)) {
            intent = new Intent(context, RepostActivity.class);
        } else {
            intent = new Intent(context, PostCommonActivity.class);
            // The content types of the composer: 2 text, 3 photo, 4 video, 12 shared text or link.
            // The post chooser opens the composer on its text tab, where the others are a tap away.
            int contentType;
            // host is non-null here because verifyUri checked it; any post_ host not listed falls
            // to the default and opens type 2.
            switch (host) {
                case "post_photo":
                    contentType = 3;
                    break;
                case "post_video":
                    contentType = 4;
                    break;
                case "post_text_or_link":
                    contentType = 12;
                    break;
                default:
                    contentType = 2;
                    break;
            }
            intent.putExtra("content_type", contentType);
        }
        // Added after content_type, so a content_type key in bundleInfo replaces the value chosen
        // above.
        if (bundleInfo != null) {
            intent.putExtras(bundleInfo);
        }
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; when an activity is tracked, the new screen joins its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean verifyUri(Uri uri) {
        return uri != null && "morebuzz".equals(uri.getScheme()) && uri.getHost() != null
                && uri.getHost().startsWith("post_");
    }
}
