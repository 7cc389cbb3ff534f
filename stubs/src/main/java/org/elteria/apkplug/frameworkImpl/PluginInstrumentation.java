// Stand-in for the apkplug plug-in host SDK: the Instrumentation that would let plug-in activities
// start inside the host. The stand-in host never installs it (see FrameworkInstanceImpl).
package org.elteria.apkplug.frameworkImpl;

import android.app.Instrumentation;
import android.content.Intent;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public final class PluginInstrumentation extends Instrumentation {

    public static final IntentHandler intentHandler = new IntentHandler();

    final Bundle systemBundle;
    final Instrumentation base;

    public PluginInstrumentation(Bundle systemBundle, Instrumentation base) {
        this.systemBundle = systemBundle;
        this.base = base;
    }

    public static final class IntentHandler {

        /** Lets the extras of an intent for a bundle's activity load the bundle's classes. */
        public void prepare(BundleContext bundleContext, Intent intent) {
            if (bundleContext != null && bundleContext.getAPKContext() != null) {
                intent.setExtrasClassLoader(bundleContext.getAPKContext().getClassLoader());
            }
        }
    }
}
