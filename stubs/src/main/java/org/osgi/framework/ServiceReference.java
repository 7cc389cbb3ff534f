// Stand-in for the apkplug SDK's org.osgi.framework.ServiceReference (apkplug's Android variant of
// the OSGi API).
package org.osgi.framework;

public interface ServiceReference {

    Bundle getBundle();

    Object getProperty(String key);

    String[] getPropertyKeys();

    Bundle[] getUsingBundles();
}
