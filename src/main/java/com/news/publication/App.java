/*
 * Sets up the application: onCreate runs the base setup, then initializes ComponentRegistry and
 * AppVersionProvider with this instance, while initComponents registers a router with UIBus and a
 * PostReporter service.
 */
package com.news.publication;

import com.fentedex.common.BaseApp;
import com.netease.tech.uibusimpl.UIBus;

import app.account.PostReporter;
import app.config.AppVersionProvider;
import app.publish.MoreBuzzRouter;
import app.publish.PostActions;

import components.ComponentRegistry;

import org.osgi.framework.BundleContext;
import org.elteria.apkplug.framework.FrameworkFactory;

public class App extends BaseApp {

    @Override
    public final void initComponents() {
        BundleContext context = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();
        // With no system bundle context, neither the router nor the PostReporter service is
        // registered.
        if (context != null) {
            UIBus.init(BaseApp.getAppContext()).register(new MoreBuzzRouter(), -1000);
            context.registerService(PostReporter.class.getName(), new PostActions(), null);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ComponentRegistry.init(this);
        AppVersionProvider.init(this);
    }
}
