// Stand-in for the apkplug SDK's org.osgi.framework.BundleActivator (apkplug's Android variant of
// the OSGi API).
package org.osgi.framework;

public interface BundleActivator {

    void onStart(BundleContext context);

    void onStop(BundleContext context);
}
