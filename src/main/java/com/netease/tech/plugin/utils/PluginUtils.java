/*
 * Drives plugins through the apkplug OSGi framework's system bundle context. Service lookups go
 * through getService, the status methods read bundle state bits, checkPluginStatus prompts the
 * user through a toast or a PluginTranslucentActivity launch, and startPlugin loads and starts a
 * bundle and can open its main activity. The static lastRemoteUrl is set by refreshRemotePlugin
 * and reused by checkPluginStatus when a bundle is unknown.
 */
package com.netease.tech.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.tech.uibusimpl.PluginTranslucentActivity;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.service.BundleManagerService;
import org.elteria.apkplug.service.StartActivityService;

import res.StringRes;

public class PluginUtils {

	public final static int STATUS_NOT_FOUND = 1;
	public final static int STATUS_NOT_INSTALLED = 2;
	public final static int STATUS_NEED_UPDATE = 3;
	public final static int STATUS_HAS_INSTALLED = 4;
	public final static int STATUS_INSTALLING = 5;
	/**
	 * Stays null until refreshRemotePlugin first runs, and until then checkPluginStatus requests
	 * no refresh.
	 */
	private static String lastRemoteUrl;

	
	/**
	 * Defaults forceOpenActivity to true, which only affects the update dialog.
	 */
	public static boolean checkPluginStatus(String bundleName) {
		return checkPluginStatus(bundleName, true);
	}
	
	public static BundleManagerService getBundleManagerService() {
		return (BundleManagerService) getService(BundleManagerService.class.getName());
	}
	
	// bundle state bits: 4 = installing, 2 = installed, 8 = update available
	public static int getPluginStatus(String packageName) {
		BundleManagerService bundleManagerService = getBundleManagerService();
		if (bundleManagerService == null) {
			return STATUS_NOT_FOUND;
		}

		Bundle bundle = bundleManagerService.getBundleInfo(packageName);
		if (bundle == null) {
			return STATUS_NOT_FOUND;
		}

		// The order of the checks decides the result: state 6 gives STATUS_INSTALLING, 0 gives
		// STATUS_NOT_INSTALLED, 10 gives STATUS_NEED_UPDATE and 2 gives STATUS_HAS_INSTALLED.
		if ((bundle.getState() & 4) != 0) {
			return STATUS_INSTALLING;
		} else if ((bundle.getState() & 2) == 0) {
			return STATUS_NOT_INSTALLED;
		} else if ((bundle.getState() & 8) != 0) {
			return STATUS_NEED_UPDATE;
		}
		return STATUS_HAS_INSTALLED;
	}
	
	public static void refreshRemotePlugin(String url) {
		lastRemoteUrl = url;
		BundleManagerService service = getBundleManagerService();
		if (service != null) {
			// Appends whole minutes since the epoch, so calls within the same minute send the same
			// URL, while a later minute changes the query string.
			service.refreshRemoteBundleInfo(url + "?time=" + (System.currentTimeMillis()/60000), null);
		}
	}

	private static void showDialog(Context context,Bundle bundle, String title, String content, String size, boolean forceOpenActivity){      
        Intent intent = new Intent();  
        intent.setClassName(context.getPackageName(), PluginTranslucentActivity.class.getName());  
        // An application context is passed in, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("packageName", bundle.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("size", size);
        intent.putExtra("forceOpenActivity", forceOpenActivity);
        context.startActivity(intent);
	}

	public static Bundle startPlugin(String bundleName, boolean needStartActivity) {
		return startPlugin(bundleName, needStartActivity, null);
	}
	
	public static boolean checkPluginStatus(String bundleName, boolean forceOpenActivity) {
		BundleManagerService bundleManagerService = getBundleManagerService();
		if (bundleManagerService == null) {
			return false;
		}
		// Uses the framework's application context for the toast, the string resources and the
		// dialog launch.
		Context mContext = FrameworkFactory.getInstance().getFramework()
				.getSystemBundleContext().getAPKContext().getApplicationContext();
		Bundle bundle = bundleManagerService.getBundleInfo(bundleName);
		
		if (bundle == null) {
			if (!TextUtils.isEmpty(lastRemoteUrl)) {
				refreshRemotePlugin(lastRemoteUrl);
			}
			return false;
		}
		
		// The size in bytes is divided by 1024 twice, so 3145728 bytes becomes 3.0 before
		// formatting and the "M" suffix.
		String fileSize = Tools.formatFloat3(bundle.getSize()*1.0f/1024/1024)+"M";
		
		if ((bundle.getState() & 4) != 0) {
			Toast.makeText(mContext, StringRes.installing_warning, Toast.LENGTH_SHORT).show();
			return false;
		} else if ((bundle.getState() & 2) == 0) {
			// The install dialog always passes false for forceOpenActivity, whereas the update
			// dialog passes the caller's flag. The method returns true only when the installed bit
			// is set and neither the installing bit nor the update bit is.
			showDialog(mContext,bundle, mContext.getString(StringRes.install_warning), 
					String.format(mContext.getString(StringRes.install_warning_content), fileSize), fileSize, false);
			return false;
		} else if ((bundle.getState() & 8) != 0) {
			showDialog(mContext, bundle, mContext.getString(StringRes.update_warning), 
					String.format(mContext.getString(StringRes.update_warning_content), fileSize), fileSize, forceOpenActivity);
			return false;
		}
		
		return true;
	}
	
	public static Bundle startPlugin(String bundleName, boolean needStartActivity, android.os.Bundle bd) {
    	BundleContext mBundleContext = FrameworkFactory.getInstance().getFramework()
    			.getSystemBundleContext();
    	Bundle loadedPlugin = null;
    	try {
    		// A RuntimeException from loading or starting the bundle returns null, the same result
    		// as a bundle that cannot be found.
    		loadedPlugin = mBundleContext.loadBundle(bundleName);
    		// 16: bundle already started
    		if (loadedPlugin != null && loadedPlugin.getState() != 16) {
    			loadedPlugin.start();
    		}
    	} catch (RuntimeException e) {
    		e.printStackTrace();
    		return null;
    	}
		
    	// Launches an activity only if the bundle loaded, the caller asked for it and the bundle
    	// names a non-empty main activity.
    	if (loadedPlugin != null && needStartActivity && !TextUtils.isEmpty(loadedPlugin.getMainActivity())) {
    		        		
    		//获取startActivity服务
    		ServiceReference serviceReference = mBundleContext.getServiceReference(
    				StartActivityService.class.getName());
    		StartActivityService startActivityService = (StartActivityService) mBundleContext.getService(serviceReference);
    		
			Intent intent = new Intent();
			// The bundle name serves as the package name of the target component.
			intent.setClassName(bundleName, loadedPlugin.getMainActivity());
			if (bd != null) {
				intent.putExtras(bd);
			}
			startActivityService.StartActivity(bundleName,intent);

			// Releases the service reference once the launch call has returned.
			mBundleContext.ungetService(serviceReference);
    	}
    	return loadedPlugin;
    }
	
	
	public <T> T getService(Class<T> clazz) {
        Object service = getService(clazz.getName());
        // Returns the service only if its runtime class is assignable to clazz, so the cast
        // matches the requested type and any other object yields null.
        if (service != null && clazz.isAssignableFrom(service.getClass())) {
            return (T) service;
        }
        return null;
    }
    
    public static Object getService(String service) {
    	BundleContext mBundleContext = FrameworkFactory.getInstance().getFramework()
    			.getSystemBundleContext();
    	ServiceReference serviceReference = mBundleContext.getServiceReference(
    			service);
    	// A service that is not registered yields null instead of a lookup through a null
    	// reference.
    	if (serviceReference == null) {
    		return null;
    	}
    	return mBundleContext.getService(serviceReference);
    }

}
