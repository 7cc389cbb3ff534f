/*
 * Helpers over the plugin framework's system BundleContext for looking up registered services,
 * loading and starting plugin bundles, and launching activities. startPluginActivity picks the
 * context to start from, preferring the resumed activity tracked by Foreground and falling back to
 * the application context. startPlugin loads a bundle by URL and starts it. When asked, it also
 * hands an intent for the bundle's main activity to the registered StartActivityService.
 */
package com.netease.plugin.webcontainer.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.Reference;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.service.BundleManagerService;
import org.elteria.apkplug.service.StartActivityService;

import app.context.AppContextHolder;

public class PluginUtils{

    public static BundleManagerService getBundleManagerService() {
        BundleContext context = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();
        ServiceReference serviceReference = context.getServiceReference(BundleManagerService.class.getName());
        return (BundleManagerService) context.getService(serviceReference);
    }

    public static Object getService(String className) {
        BundleContext context = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();
        ServiceReference serviceReference = context.getServiceReference(className);

        // Returns null when no service is registered under className.
        if(serviceReference != null){
            return context.getService(serviceReference);
        }

        return null;
    }

    /**
     * Delegates with no extras, so a new empty Intent is used.
     */
    public static void startPluginActivity(@NonNull Class activityClass){
        startPluginActivity(activityClass, null);
    }

    public static void startPluginActivity(@NonNull Class activityClass, @Nullable Intent extras){
        if(extras == null){
            extras = new Intent();
        }

        Context context = AppContextHolder.INSTANCE.context;
        PackageManager packageManager = context.getPackageManager();
        Reference resumeActivity = Foreground.resumeActivity;
        // The resumed activity is used only if the package manager knows its class; otherwise the
        // application context is used.
        Activity activity = resumeActivity != null ? (Activity) resumeActivity.get() : null;
        if(activity != null){
            context = activity;
            ActivityInfo info = null;
            try {
                info = packageManager.getActivityInfo(new ComponentName(context, context.getClass()), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if(info == null){
                context = AppContextHolder.INSTANCE.context;
            }
        }

        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and setFlags replaces
        // any flags already set on extras.
        if(!(context instanceof Activity)){
            extras.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        extras.setClass(context, activityClass);
        context.startActivity(extras);
    }

    public static Bundle startPlugin(Context context, String url, boolean start){
        return startPlugin(context, url, start, null);
    }

    public static Bundle startPlugin(Context context, String url, boolean start, android.os.Bundle extras){
        BundleContext bundleContext = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();


        Bundle bundle = null;
        try {
            // Any RuntimeException while loading or starting returns null. A loaded bundle is
            // started here unless its state is 16.
            bundle = bundleContext.loadBundle(url);
            if(bundle != null){
                if(bundle.getState() != 16)
                    bundle.start();
            }
        }catch (RuntimeException e){
            return null;
        }
        if(bundle != null){
            if(start){
                // The activity is launched only when start is true, the context is non-null and
                // the main activity name is non-empty. The service reference is released after the
                // launch.
                if(context != null && !TextUtils.isEmpty(bundle.getMainActivity())){
                    bundle.start();
                    ServiceReference serviceReference = bundleContext.getServiceReference(StartActivityService.class.getName());
                    StartActivityService startActivityService = (StartActivityService) bundleContext.getService(serviceReference);
                    Intent intent = new Intent();
                    // The intent names the main activity by class name within the given context's
                    // package, and the extras bundle is copied in.
                    intent.setClassName(context, bundle.getMainActivity());
                    if(extras != null){
                        intent.putExtras(extras);
                    }

                    startActivityService.StartActivity(url, intent);
                    bundleContext.ungetService(serviceReference);
                }
            }
        }

        // Returns the loaded bundle even when no activity was launched; the result is null when
        // loadBundle returned null or threw.
        return bundle;
    }
}
