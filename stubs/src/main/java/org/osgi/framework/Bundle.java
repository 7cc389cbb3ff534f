// Stand-in for the apkplug SDK's org.osgi.framework.Bundle: apkplug ships its own Android variant of
// the OSGi API (package names, plain start/stop), not the OSGi Alliance's framework.
package org.osgi.framework;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import java.util.HashMap;

import javax.security.cert.X509Certificate;

public interface Bundle {

    String getName();

    String getPackageName();

    String getVersion();

    String getLocation();

    String getMainActivity();

    int getState();

    void start();

    void stop();

    BundleContext getBundleContext();

    Bitmap getBundleIcon();

    X509Certificate getCertigicate();

    ClassLoader getClassLoader();

    HashMap<String, String> getHeaders();

    PackageInfo getPackageInfo();

    ServiceReference[] getRegisteredServices();

    ServiceReference[] getServicesInUse();

    boolean hasPermission(Object target);

    int getVersionCode();

    long getSize();

    String updateUrl();

    int getMinFrameworkVersion();
}
