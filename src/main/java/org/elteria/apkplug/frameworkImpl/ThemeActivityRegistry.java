/*
 * Singleton that tracks host activity classes and their themes, so a plugin activity can be
 * launched through a host class with a compatible theme. registerActivity adds a class only when
 * the framework's theme registry holds a positive theme id for it. findThemedActivity then
 * compares a PendingActivity's theme with these entries, by exact id or by whether both themes are
 * translucent or floating. The constructor reads the host context from the framework, so the
 * framework must exist before the first getInstance call.
 */
package org.elteria.apkplug.frameworkImpl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.elteria.apkplug.framework.FrameworkFactory;

public final class ThemeActivityRegistry {

	/**
	 * Because this is a HashMap, the fallback "first" entry is whichever one iteration yields, not
	 * necessarily the first registered.
	 */
	private Map<String, ThemeInfo> activityThemes = new HashMap<String, ThemeInfo>();

	private static ThemeActivityRegistry instance;

	private Context context;

	private ThemeActivityRegistry() {
		FrameworkInstanceImpl fi = (FrameworkInstanceImpl)FrameworkFactory.getInstance().getFramework();
		context = fi.host.context;
	}

	public static ThemeActivityRegistry getInstance() {
		if (instance == null) {
			instance = new ThemeActivityRegistry();
		}
		return instance;
	}

	public void registerActivity(Class<?> clazz) {
		// Null and non-Activity classes are ignored, and a class that is already present is not
		// looked up again.
		if (clazz != null && Activity.class.isAssignableFrom(clazz)) {
			String className = clazz.getName();
			if (!activityThemes.containsKey(className)) {
				ThemeInfo themeInfo = null;
				FrameworkInstanceImpl fi = (FrameworkInstanceImpl)FrameworkFactory.getInstance().getFramework();
				Bundle systemBundle = fi.getSystemBundle();
				SystemBundle sb = (SystemBundle) systemBundle;
				BundleContextImpl bc = (BundleContextImpl) sb.getBundleContext();
				themeInfo = bc.getThemeRegistry().activityThemeMap.get(className);
				// A class without a theme entry, or with id 0, is never added, so it can never be
				// returned.
				if (themeInfo != null && themeInfo.themeResId > 0) {
					if (!activityThemes.containsKey(className)) {
						activityThemes.put(className, themeInfo);
					}
				}
			}
		}
	}

	public boolean isRegisteredActivity(String className) {
		return !TextUtils.isEmpty(className)
				&& activityThemes.containsKey(className);
	}

	public String findThemedActivity(PendingActivity pendingActivity) {
		String firstClassName = null;
		int targetTheme = 0;
		// With no entries the result is null; with exactly one entry, that entry is returned
		// without checking any themes.
		if (!activityThemes.isEmpty()) {
			Iterator<String> iterator = activityThemes.keySet().iterator();
			firstClassName = iterator.next();
		}
		if (activityThemes.size() == 1) {
			return firstClassName;
		}
		if (pendingActivity != null) {
			ThemeInfo themeInfo = pendingActivity.getThemeInfo();
			if (themeInfo != null && themeInfo.themeResId > 0) {
				targetTheme = themeInfo.themeResId;
			}
		}
		// A pending activity without a positive theme id falls back to the first entry.
		if (targetTheme > 0) {
			// The plugin theme is resolved against the plugin's own resources, while host themes
			// use the host context's resources.
			Resources resources = pendingActivity.bundle.getAPKContext().getResources();
			boolean isTranslucentTheme = hasTranslucentOrFloatingTheme(resources, targetTheme);
			Iterator<Map.Entry<String, ThemeInfo>> iterator = activityThemes.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, ThemeInfo> next = iterator.next();
				ThemeInfo info = next.getValue();
				// The first entry meeting any rule wins: the same id, both translucent or
				// floating, or both opaque. For example, a translucent plugin theme skips opaque
				// host entries and takes the first translucent or floating one.
				if (info != null
						&& (targetTheme == info.themeResId
						|| (isTranslucentTheme&&hasTranslucentOrFloatingTheme(context.getResources(),
								info.themeResId))
						|| (!isTranslucentTheme && !hasTranslucentOrFloatingTheme(context.getResources(),
								info.themeResId)))) {
					com.google.android.exoplayer2.offline.i_2.n("targetTheme = "+targetTheme+" :"+isTranslucentTheme+" ClassName:"+next.getKey());
					return next.getKey();
				}
			}
		}
		// When no entry matches, the first entry is returned.
		return firstClassName;
	}

	private static boolean hasTranslucentOrFloatingTheme(Resources resources, int targetTheme) {
		// A fresh theme with only this style (and its parents) applied, so the attributes reflect
		// that style alone.
		Resources.Theme theme = resources.newTheme();
		theme.applyStyle(targetTheme, true);
		TypedArray typedArray = theme.obtainStyledAttributes(new int[] {
				android.R.attr.windowIsTranslucent,
				android.R.attr.windowIsFloating });
		// An attribute the style does not define counts as false; either flag being true makes the
		// result true.
		boolean windowIsTranslucent = typedArray.getBoolean(0, false);
		boolean windowIsFloating = typedArray.getBoolean(1, false);
		typedArray.recycle();
		return windowIsTranslucent || windowIsFloating;
	}

}
