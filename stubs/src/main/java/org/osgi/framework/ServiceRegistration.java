// Stand-in for the apkplug SDK's org.osgi.framework.ServiceRegistration (apkplug's Android variant
// of the OSGi API).
package org.osgi.framework;

import java.util.HashMap;

public interface ServiceRegistration {

    void setProperties(HashMap<String, Object> properties);

    ServiceReference getReference();

    void unregister();
}
