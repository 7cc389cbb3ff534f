// Stand-in for the apkplug plug-in host SDK: a running framework.
package org.elteria.apkplug.framework;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public interface FrameworkInstance {

    Bundle getSystemBundle();

    BundleContext getSystemBundleContext();
}
