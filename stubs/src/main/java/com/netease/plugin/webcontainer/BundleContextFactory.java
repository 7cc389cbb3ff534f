// Stand-in for the Netease web-container SDK: the web container's way into the plug-in framework
// and the services that the host registers there.
package com.netease.plugin.webcontainer;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.netease.plugin.webcontainer.jsbridge.service.JSPluginServiceImpl;
import com.netease.plugin.webcontainer.service.WebViewWrapperService;
import com.netease.tech.baseservice.AppInfoService;
import com.netease.tech.uibus.UIBusService;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.framework.FrameworkInstance;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public final class BundleContextFactory {

    private static final BundleContextFactory INSTANCE = new BundleContextFactory();

    private final JSPluginServiceImpl jsPluginService = new JSPluginServiceImpl();

    private BundleContextFactory() {
    }

    public static BundleContextFactory getInstance() {
        return INSTANCE;
    }

    public BundleContext getBundleContext() {
        FrameworkInstance framework = FrameworkFactory.getInstance().getFramework();
        return framework != null ? framework.getSystemBundleContext() : null;
    }

    /** The registered JSPluginService when it is this container's, else the container's own. */
    public JSPluginServiceImpl getJSPluginServiceImpl() {
        Object service = getService(JSPluginService.class.getName());
        return service instanceof JSPluginServiceImpl ? (JSPluginServiceImpl) service : jsPluginService;
    }

    public UIBusService getUIBusService() {
        return (UIBusService) getService(UIBusService.class.getName());
    }

    public WebViewWrapperService getWebViewWrapperService() {
        return (WebViewWrapperService) getService(WebViewWrapperService.class.getName());
    }

    public AppInfoService getAppInfoService() {
        return (AppInfoService) getService(AppInfoService.class.getName());
    }

    private Object getService(String className) {
        BundleContext context = getBundleContext();
        if (context == null) {
            return null;
        }
        ServiceReference reference = context.getServiceReference(className);
        return reference != null ? context.getService(reference) : null;
    }
}
