/*
 * Looks up a service registered in the plugin framework under a class's name and returns it cast
 * to that class. It returns null when the framework, its system bundle context or the service
 * reference is missing.
 */
package com.fentedex.common.utils;

import androidx.annotation.Nullable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.framework.FrameworkInstance;

public abstract class ServiceLocator {

    @Nullable
    public static <T> T getService(Class<T> clazz) {

        FrameworkInstance instance = FrameworkFactory.getInstance().getFramework();
        if (instance == null) return null;

        BundleContext context = instance.getSystemBundleContext();
        if (context == null) return null;

        ServiceReference rf = context.getServiceReference(clazz.getName());
        if (rf == null) return null;

        // The cast is unchecked, so a mismatched service type surfaces only where the caller uses
        // it.
        return (T) context.getService(rf);
    }

    @Nullable
    public static <T> T get(Class<T> clazz) {
        return getService(clazz);
    }
}
