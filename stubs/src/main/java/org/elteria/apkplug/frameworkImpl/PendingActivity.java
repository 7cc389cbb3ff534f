// Stand-in for the apkplug plug-in host SDK: an activity of a bundle that is about to start.
package org.elteria.apkplug.frameworkImpl;

import org.osgi.framework.BundleContext;

public final class PendingActivity {

    public final BundleContext bundle;
    public final String packageName;
    public final String className;

    public PendingActivity(BundleContext bundle, String packageName, String className) {
        this.bundle = bundle;
        this.packageName = packageName;
        this.className = className;
    }

    /** The theme that the bundle's manifest gives this activity, or null. */
    public ThemeInfo getThemeInfo() {
        if (bundle instanceof BundleContextImpl) {
            return ((BundleContextImpl) bundle).getThemeRegistry().activityThemeMap.get(className);
        }
        return null;
    }
}
