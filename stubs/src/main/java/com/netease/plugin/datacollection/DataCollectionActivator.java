// Stand-in for the Netease data-collection plug-in: its activator, which publishes the plug-in's
// services in the framework. The stand-in host starts it with the system bundle (see
// FrameworkInstanceImpl); the plug-in is built into the app, not loaded.
package com.netease.plugin.datacollection;

import com.netease.plugin.datacollection.service.DataCollectionCustomService;
import com.netease.plugin.datacollection.service.EventRecordService;
import com.netease.plugin.datacollection.service.NewsDataService;
import com.netease.plugin.datacollection.service.impl.DataCollectionConfigServiceImpl;
import com.netease.plugin.datacollection.service.impl.EventRecordServiceImpl;
import com.netease.plugin.datacollection.service.impl.NewsDataServiceImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public final class DataCollectionActivator implements BundleActivator {

    @Override
    public void onStart(BundleContext context) {
        context.registerService(NewsDataService.class.getName(), new NewsDataServiceImpl(), null);
        context.registerService(DataCollectionCustomService.class.getName(), new DataCollectionConfigServiceImpl(), null);
        context.registerService(EventRecordService.class.getName(), new EventRecordServiceImpl(), null);
    }

    @Override
    public void onStop(BundleContext context) {
    }
}
