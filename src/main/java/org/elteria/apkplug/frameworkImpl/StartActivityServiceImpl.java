/*
 * Launches activities from the host context, redirecting plugin activities to a host activity
 * class chosen by theme. On first use it reaches the host's ActivityThread by reflection on
 * ContextWrapper.mBase and then mMainThread. Unless the framework is in auto-test mode, it
 * installs a PluginInstrumentation on that thread. Target classes are kept in a map keyed by class
 * name, which PluginActivityManager also fills through putActivity.
 */
package org.elteria.apkplug.frameworkImpl;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import cache.CacheConstants;

import framework.ReflectionField;

import java.util.HashMap;

import org.osgi.framework.Bundle;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.service.StartActivityService;

/**
 * 打开Activity的类
 */
public final class StartActivityServiceImpl implements StartActivityService {
	HashMap<String, PendingActivity> pendingActivities;
	Object activityThread;

	/**
	 * 打开某一个activity
	 */
	@Override
	public final void StartActivity(String packageName,Intent intent) {
		FrameworkInstanceImpl framework = (FrameworkInstanceImpl) FrameworkFactory
				.getInstance().getFramework();
		Context hostContext = framework.host.context;
		// The thread object is looked up once and cached; if every lookup yields null, it is
		// retried on the next call.
		if (activityThread == null) {
			ReflectionField field = new ReflectionField(ContextWrapper.class.getName(), "mBase");
			Context ctx = (Context)field.get(hostContext);

			field = new ReflectionField(
					"android.app.ContextImpl", "mMainThread");
			activityThread = field.get(ctx);
			if(activityThread == null){
				// This alternative owner class is tried when the ContextImpl field yields null.
				field = new ReflectionField("android.app.ApplicationContext", "mMainThread");
				activityThread = field.get(ctx);
			}

		}
		boolean b = framework.isAutoTestMode();
		Object obj = null;
		if (!b && activityThread != null) {
			obj = new ReflectionField("android.app.ActivityThread",
					"mInstrumentation").get(activityThread);
			// The instrumentation is replaced only if it is not already a PluginInstrumentation,
			// so repeated calls keep the first replacement.
			if (!(obj instanceof PluginInstrumentation)) {
				ReflectionField.set(activityThread,
						"android.app.ActivityThread", "mInstrumentation", new PluginInstrumentation(
								framework.getSystemBundle(), null));
			}
		}
		// An empty package name, or the host's own package, launches the intent as given.
		if (TextUtils.isEmpty(packageName)
				|| hostContext.getPackageName().equals(
						packageName)) {
			intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
			hostContext.startActivity(intent);
			return;
		}
		Bundle bundle = framework.host.getBundle(packageName);
		String themedClassName = null;
		// An unknown bundle, or an intent without a component, also launches unchanged, with
		// NEW_TASK added below.
		if (bundle != null && intent.getComponent() != null ) {

			PluginInstrumentation.intentHandler.prepare(
					bundle.getBundleContext(), intent);
				PendingActivity pendingActivity = new PendingActivity(
						bundle.getBundleContext(), packageName,
						intent.getComponent().getClassName());
			// SINGLE_TOP intents are not recorded, which leaves any existing entry for that class
			// untouched.
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != Intent.FLAG_ACTIVITY_SINGLE_TOP) {
				putActivity(pendingActivity);
			}
			intent.addCategory(CacheConstants.getCategory(packageName,
					intent.getComponent().getClassName()));
			ThemeActivityRegistry registry = ThemeActivityRegistry
					.getInstance();
			// The component is then replaced by a host class that ThemeActivityRegistry picks to
			// match the plugin activity's theme.
			themedClassName = registry.findThemedActivity(pendingActivity);
			intent.setClassName(hostContext.getPackageName(),
					themedClassName);
		}
		intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
		hostContext.startActivity(intent);

	}
	public StartActivityServiceImpl(){
		pendingActivities = new HashMap<String, PendingActivity>();


	}

	public void putActivity(PendingActivity ac) {
		// A later entry with the same class name replaces the earlier one.
		pendingActivities.put(ac.className, ac);
	}

	public PendingActivity getActivity(String name) {
		return pendingActivities.get(name);

	}

	/**
	 * Returns the removed entry, or null if the name was absent.
	 */
	public PendingActivity removeActivity(String name) {
		return pendingActivities.remove(name);
	}

}
