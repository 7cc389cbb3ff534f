/*
 * Decides whether a URI should open in a non-browser app, and launches it if so. The constructor
 * fills a static list of browser package names once, and every instance shares it; openDeeplink
 * resolves the URI's handler and starts it only when that handler is not in the list.
 */
package com.netease.plugin.webcontainer.callback;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkDetector {

    /**
     * Filled only while empty, so later instances reuse the first list.
     */
    private static List<String> browserPackageNames = new ArrayList<String>();

    public DeepLinkDetector(Context context){
        if (browserPackageNames.isEmpty()) {
            browserPackageNames.add("com.android.chrome");
            browserPackageNames.add("org.mozilla.firefox");
            browserPackageNames.add("com.UCMobile.intl");
            browserPackageNames.add("com.sec.android.app.sbrowser");
            browserPackageNames.add("com.opera.mini.native");
            browserPackageNames.add("com.microsoft.emmx");
            // also treat the device's default handler for web links as a browser
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.cdn-site.example"));
                // If no handler resolves, name is null and the exception is caught, so no default
                // browser is added.
                ComponentName name = intent.resolveActivity(context.getPackageManager());
                if (!browserPackageNames.contains(name.getPackageName())) {
                    browserPackageNames.add(name.getPackageName());
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean openDeeplink(Context context, Uri uri){
        // Links to this host return false without resolving any handler.
        if(uri != null && "www.web-site.example".equals(uri.getHost()))
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            ComponentName name = intent.resolveActivity(context.getPackageManager());
            // only launch when the link is handled by an app other than a browser
            if (name != null && !(browserPackageNames.contains(name.getPackageName()))){
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (!Activity.class.isAssignableFrom(context.getClass())) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
        }catch (Exception e){

        }
        // Reached for the excluded host, for an unresolved or browser handler, or when the launch
        // throws.
        return false;
    }

}
