// Stand-in for the Netease web-container plug-in: its UI-bus router, which opens http and https
// addresses in the container's web screen.
package com.netease.plugin.webcontainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.tech.uibus.UIRouter;

public final class WebContainerRouter implements UIRouter {

    private final Context context;

    public WebContainerRouter(Context context) {
        this.context = context;
    }

    @Override
    public boolean openUri(String uri, Bundle bundleInfo) {
        return !TextUtils.isEmpty(uri) && openUri(Uri.parse(uri), bundleInfo);
    }

    @Override
    public boolean openUri(Uri uri, Bundle bundleInfo) {
        if (!verifyUri(uri)) {
            return false;
        }
        Intent intent = new Intent(context, WebContainerActivity.class).putExtra(WebContainerActivity.EXTRA_URL, uri.toString());
        if (bundleInfo != null) {
            intent.putExtras(bundleInfo);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean verifyUri(Uri uri) {
        return uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()));
    }
}
