// Stand-in for the apkplug plug-in host SDK: the host application as the framework sees it.
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;

import org.osgi.framework.Bundle;

public final class FrameworkHost {

    public final Context context;
    private final Bundle systemBundle;

    FrameworkHost(Context context, Bundle systemBundle) {
        this.context = context;
        this.systemBundle = systemBundle;
    }

    /** The host's own package is the system bundle; no plug-in bundle is ever loaded. */
    public Bundle getBundle(String packageName) {
        return context.getPackageName().equals(packageName) ? systemBundle : null;
    }
}
