// Stand-in for the apkplug plug-in host SDK: the framework instance. It keeps the service
// registry, starts the system bundle and the activators of the plug-ins built into the app, and
// boots the bundle manager; no plug-in is loaded from outside.
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;

import java.util.HashMap;

import com.netease.plugin.datacollection.DataCollectionActivator;
import com.netease.plugin.webcontainer.WebContainerActivator;

import org.elteria.apkplug.framework.FrameworkInstance;
import org.elteria.apkplug.service.AsyncEventListener;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public final class FrameworkInstanceImpl implements FrameworkInstance {

    /** Plug-ins that need a newer framework or host than these are refused. */
    public static final int FRAMEWORK_VERSION = 1;
    public static final int HOST_VERSION = 1;

    public final FrameworkHost host;
    public boolean needReBoot;

    final HashMap<String, ServiceRegistrationImpl> services = new HashMap<>();
    long nextServiceId = 1;
    private final SystemBundle systemBundle;

    public FrameworkInstanceImpl(Context context) {
        systemBundle = new SystemBundle(this, context, new FrameworkActivator());
        host = new FrameworkHost(context, systemBundle);
    }

    /** The stand-in never swaps the runtime's Instrumentation for a plug-in one. */
    public boolean isAutoTestMode() {
        return true;
    }

    public void start(AsyncEventListener listener) {
        systemBundle.start();
        new DataCollectionActivator().onStart(systemBundle.getBundleContext());
        new WebContainerActivator().onStart(systemBundle.getBundleContext());
        ((FrameworkActivator) systemBundle.activator).bundleManagerService.init(host.context, listener);
    }

    @Override
    public Bundle getSystemBundle() {
        return systemBundle;
    }

    @Override
    public BundleContext getSystemBundleContext() {
        return systemBundle.getBundleContext();
    }
}
