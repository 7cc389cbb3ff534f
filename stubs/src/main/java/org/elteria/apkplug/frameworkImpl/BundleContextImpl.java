// Stand-in for the apkplug plug-in host SDK: a bundle's context. It registers and looks up
// services in the framework's registry (one service a class name, the latest registration wins)
// and finds bundles; with no plug-in loaded only the host's own bundle is found.
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;

import java.util.HashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

public final class BundleContextImpl implements BundleContext {

    private final FrameworkInstanceImpl framework;
    private final Bundle bundle;
    private final Context apkContext;
    private ThemeRegistry themeRegistry;

    BundleContextImpl(FrameworkInstanceImpl framework, Bundle bundle, Context apkContext) {
        this.framework = framework;
        this.bundle = bundle;
        this.apkContext = apkContext;
    }

    @Override
    public Context getAPKContext() {
        return apkContext;
    }

    @Override
    public ServiceRegistration registerService(String className, Object service, HashMap<String, Object> properties) {
        synchronized (framework.services) {
            ServiceRegistrationImpl registration = new ServiceRegistrationImpl(bundle, framework.nextServiceId++);
            HashMap<String, Object> props = properties != null ? new HashMap<>(properties) : new HashMap<String, Object>();
            props.put("Object-Class", new String[] {className});
            props.put("service.id", registration.serviceId);
            registration.setProperties(props);
            registration.setService(service);
            framework.services.put(className, registration);
            return registration;
        }
    }

    @Override
    public ServiceReference getServiceReference(String className) {
        synchronized (framework.services) {
            ServiceRegistrationImpl registration = framework.services.get(className);
            return registration != null ? registration.getReference() : null;
        }
    }

    @Override
    public Object getService(ServiceReference reference) {
        return reference instanceof ServiceReferenceImpl ? ((ServiceReferenceImpl) reference).registration.service : null;
    }

    @Override
    public boolean ungetService(ServiceReference reference) {
        return reference != null;
    }

    @Override
    public Bundle findBundle(String packageName) {
        return framework.host.getBundle(packageName);
    }

    @Override
    public Bundle loadBundle(String packageName) {
        return framework.host.getBundle(packageName);
    }

    public synchronized ThemeRegistry getThemeRegistry() {
        if (themeRegistry == null) {
            themeRegistry = new ThemeRegistry(apkContext);
        }
        return themeRegistry;
    }
}
