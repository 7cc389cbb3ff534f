// Stand-in for the Netease UI bus SDK: creates the process's bus once and publishes it as the
// UIBusService of the plug-in framework, where ServiceLocator finds it.
package com.netease.tech.uibusimpl;

import android.content.Context;

import com.netease.tech.uibus.UIBusService;

import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.framework.FrameworkInstance;

public final class UIBus {

    public static UIBusServiceImpl uIBusServiceImpl;

    private UIBus() {
    }

    public static synchronized UIBusService init(Context context) {
        if (uIBusServiceImpl == null || uIBusServiceImpl.context != context.getApplicationContext()) {
            uIBusServiceImpl = new UIBusServiceImpl(context.getApplicationContext());
        }
        FrameworkInstance framework = FrameworkFactory.getInstance().getFramework();
        if (framework != null && framework.getSystemBundleContext() != null) {
            framework.getSystemBundleContext().registerService(UIBusService.class.getName(), uIBusServiceImpl, null);
        }
        return uIBusServiceImpl;
    }
}
