// Stand-in for the apkplug plug-in host SDK: the bundle of the host application itself, whose
// activator registers the framework's built-in services.
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.HashMap;

import javax.security.cert.X509Certificate;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public final class SystemBundle implements Bundle {

    public final BundleActivator activator;
    private final Context context;
    private final BundleContextImpl bundleContext;
    private int state = 2;

    SystemBundle(FrameworkInstanceImpl framework, Context context, BundleActivator activator) {
        this.context = context;
        this.activator = activator;
        this.bundleContext = new BundleContextImpl(framework, this, context);
    }

    @Override
    public String getName() {
        return "system";
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public String getVersion() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : null;
    }

    @Override
    public String getLocation() {
        return context.getPackageCodePath();
    }

    @Override
    public String getMainActivity() {
        return null;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void start() {
        if (state != 16) {
            activator.onStart(bundleContext);
            state = 16;
        }
    }

    @Override
    public void stop() {
        if (state == 16) {
            activator.onStop(bundleContext);
            state = 2;
        }
    }

    @Override
    public BundleContext getBundleContext() {
        return bundleContext;
    }

    @Override
    public Bitmap getBundleIcon() {
        return null;
    }

    @Override
    public X509Certificate getCertigicate() {
        return null;
    }

    @Override
    public ClassLoader getClassLoader() {
        return context.getClassLoader();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public ServiceReference[] getRegisteredServices() {
        return null;
    }

    @Override
    public ServiceReference[] getServicesInUse() {
        return null;
    }

    @Override
    public boolean hasPermission(Object target) {
        return true;
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    @Override
    public long getSize() {
        return new java.io.File(context.getPackageCodePath()).length();
    }

    @Override
    public String updateUrl() {
        return null;
    }

    @Override
    public int getMinFrameworkVersion() {
        return FrameworkInstanceImpl.FRAMEWORK_VERSION;
    }
}
