// Stand-in for the apkplug SDK's org.osgi.framework.BundleContext (apkplug's Android variant of
// the OSGi API): a bundle's view of the service registry and of the installed bundles.
package org.osgi.framework;

import android.content.Context;

import java.util.HashMap;

public interface BundleContext {

    Context getAPKContext();

    ServiceRegistration registerService(String className, Object service, HashMap<String, Object> properties);

    ServiceReference getServiceReference(String className);

    Object getService(ServiceReference reference);

    boolean ungetService(ServiceReference reference);

    Bundle findBundle(String packageName);

    Bundle loadBundle(String packageName);
}
