/*
 * LocalActivityManager that embeds activities in a host activity on behalf of one plugin bundle.
 * When an intent names a component from another package, the target is recorded as a
 * PendingActivity in the framework's StartActivityServiceImpl, and the intent is redirected to
 * PluginActivity in the host.
 */
package org.elteria.apkplug.frameworkImpl;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import org.osgi.framework.Bundle;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.framework.PluginActivity;

/**
 * 描述:创建Activity的管理类
 *
 */
public final class PluginActivityManager extends LocalActivityManager {
	Bundle bundle;
	Activity activity;

	public PluginActivityManager(Activity activity,Bundle bundle) {
		// true selects LocalActivityManager's single mode, in which only one embedded activity is
		// resumed at a time.
		super(activity, true);
		this.activity = activity;
		this.bundle = bundle;
	}

	/**
	 * 启动Activity,其他包的Activity改由PluginActivity承载
	 */
	@Override
	public final Window startActivity(String id, Intent intent) {

		// Intents without an explicit component, or whose component is in the parent activity's
		// package, pass through unchanged.
		if (intent.getComponent()!=null&&!intent.getComponent().getPackageName()
				.equals(
						activity.getPackageName())) {
			FrameworkInstanceImpl framework = (FrameworkInstanceImpl) FrameworkFactory
					.getInstance().getFramework();
			Context hostContext = framework.host.context;
			SystemBundle sb = (SystemBundle) framework
					.getSystemBundle();
			FrameworkActivator fa = (FrameworkActivator) sb.activator;
			// The entry is keyed by the original class name and records this manager's bundle
			// context and package name.
			fa.startActivityService.putActivity(new PendingActivity(
					bundle.getBundleContext(),
					bundle.getPackageName(), intent
							.getComponent().getClassName()));

			// The class is swapped only after recording, because the recording reads the original
			// class name from the intent.
			intent.setClassName(hostContext,
					PluginActivity.class.getName());

		}
		return super.startActivity(id, intent);
	}
}
