// Stand-in for the apkplug plug-in host SDK: the service that knows the installed and remote
// bundles and reports when the framework has booted.
package org.elteria.apkplug.service;

import org.osgi.framework.Bundle;

public interface BundleManagerService {

    Bundle getBundleInfo(String packageName);

    void refreshRemoteBundleInfo(String url, AsyncEventListener listener);

    Cancelable installRemoteBundlePackage(Bundle bundle, AsyncEventListener listener);

    boolean isBootCompleted();
}
