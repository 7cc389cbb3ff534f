/*
 * Activator of the system bundle that creates three built-in services (activity starting, bundle
 * management and cache). It registers each service with the bundle context under its interface
 * name, with no properties. The instances and registrations are kept in package-visible fields, so
 * PluginActivityManager can reach the StartActivityServiceImpl through the system bundle's
 * activator. onStop reads the registrations, so it relies on onStart having run first.
 */
package org.elteria.apkplug.frameworkImpl;

import framework.PluginBundleManager;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.elteria.apkplug.service.BundleCacheService;
import org.elteria.apkplug.service.BundleManagerService;
import org.elteria.apkplug.service.StartActivityService;

/**
 * 描述:注册框架内置服务(启动Activity、Bundle管理、缓存)的Activator
 *
 */
public class FrameworkActivator implements BundleActivator {

	ServiceRegistration cacheRegistration;
	ServiceRegistration bundleManagerRegistration;
	ServiceRegistration startRegistration;
	CacheServiceImpl cacheService;
	PluginBundleManager bundleManagerService;
	StartActivityServiceImpl startActivityService;

	public FrameworkActivator(){

	}

	@Override
	public void onStart(BundleContext bundlecontext) {
		startActivityService = new StartActivityServiceImpl();
		startRegistration = bundlecontext.registerService(StartActivityService.class.getName(), startActivityService, null);
		bundleManagerService = new PluginBundleManager();
		bundleManagerRegistration = bundlecontext.registerService(BundleManagerService.class.getName(), bundleManagerService, null);
		cacheService = new CacheServiceImpl();
		cacheRegistration = bundlecontext.registerService(BundleCacheService.class.getName(), cacheService, null);
	}

	@Override
	public void onStop(BundleContext bundlecontext) {
		// Each service is released through ungetService using its registration's reference, in the
		// same order it was registered.
		bundlecontext.ungetService(startRegistration.getReference());
		bundlecontext.ungetService(bundleManagerRegistration.getReference());
		bundlecontext.ungetService(cacheRegistration.getReference());
	}

}
