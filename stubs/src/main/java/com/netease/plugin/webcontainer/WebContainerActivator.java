// Stand-in for the Netease web-container plug-in: its activator, which publishes the container's
// JavaScript plug-in registry and web-view service in the framework, and its router on the UI bus
// (http and https addresses open in its web screen). The stand-in host starts it
// with the system bundle (see FrameworkInstanceImpl); the plug-in is built into the app.
package com.netease.plugin.webcontainer;

import com.netease.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.netease.plugin.webcontainer.service.WebViewWrapperService;
import com.netease.plugin.webcontainer.service.WebViewWrapperServiceImpl;
import com.netease.tech.uibusimpl.UIBus;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public final class WebContainerActivator implements BundleActivator {

    @Override
    public void onStart(BundleContext context) {
        context.registerService(JSPluginService.class.getName(), BundleContextFactory.getInstance().getJSPluginServiceImpl(), null);
        context.registerService(WebViewWrapperService.class.getName(), new WebViewWrapperServiceImpl(), null);
        UIBus.init(context.getAPKContext()).register(new WebContainerRouter(context.getAPKContext()));
    }

    @Override
    public void onStop(BundleContext context) {
    }
}
