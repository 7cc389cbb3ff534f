package framework;

import android.content.Intent;

import cache.CacheConstants;

import com.google.android.exoplayer2.offline.i_2;

import org.osgi.framework.Bundle;
import org.elteria.apkplug.framework.FrameworkFactory;
import org.elteria.apkplug.service.AsyncEventListener;

final class BundleInstallTask implements Runnable {
    final BundleDownloadCallback task;

    @Override
    public final void run() {
        if ("true".equals(((PluginBundle) this.task.bundle).properties.get("Bundle-ColdStartup"))) {
            task.manager.loadingTasks.remove(task.bundleName);
            Bundle bundle = task.bundle;
            PluginBundle pluginBundle = (PluginBundle) bundle;
            pluginBundle.state = pluginBundle.state & -5 & -9;
            task.manager.remoteBundles.remove(bundle.getPackageName());
            PluginBundleManager manager = task.manager;
            AsyncEventListener listener = task.listener;
            if (listener != null) {
                manager.mainHandler.post(new FinishNotifier(manager, listener, 3));
            }
            return;
        }
        Bundle installed = FrameworkFactory.getInstance().getFramework().getSystemBundleContext().findBundle(this.task.bundle.getPackageName());
        int state;
        if (installed != null && installed.getClassLoader() != null) {
            state = installed.getClassLoader().hashCode();
        } else {
            state = 0;
        }
        PluginBundleManager manager = this.task.manager;
        manager.unInstallPlugin(this.task.bundle.getPackageName());
        boolean renamed = CacheConstants.renameFile(this.task.tempFile, this.task.targetFile);
        int code = -2;
        if (!renamed) {
            AsyncEventListener listener = this.task.listener;
            if (listener != null) {
                manager.mainHandler.post(new FinishNotifier(manager, listener, -2));
            }
            i_2.p("rename error");
            manager.loadingTasks.remove(this.task.bundleName);
            this.task.tempFile.delete();
            ((PluginBundle) this.task.bundle).state &= -5;
            return;
        }

        this.task.tempFile.delete();
        i_2.p("start install");
        boolean success = manager.installBundle(this.task.targetFile.getAbsolutePath(), false, this.task.update);
        i_2.p("install " + success);
        if (success) {
            Intent intent = new Intent();
            intent.setAction("org.elteria.apkplugin.INTENT_ACTION_BUNDLE_INSTALLED");
            intent.putExtra("Bundle-PackageName", this.task.bundle.getPackageName());
            intent.putExtra("update", this.task.update);
            intent.setPackage(this.task.manager.context.getPackageName());
            this.task.manager.context.sendBroadcast(intent);
        }
        if (state != 0) {
            CacheConstants.releaseClassLoader(state);
        }
        ((PluginBundle) this.task.bundle).state &= -5;
        manager.loadingTasks.remove(this.task.bundleName);
        if (success) {
            code = 1;
        }
        AsyncEventListener listener = this.task.listener;
        if (listener != null) {
            manager.mainHandler.post(new FinishNotifier(manager, listener, code));
        }
    }

    public BundleInstallTask(BundleDownloadCallback task) {
        this.task = task;
    }
}
