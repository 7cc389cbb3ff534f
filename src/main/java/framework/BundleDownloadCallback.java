package framework;

import java.io.File;

import org.json.JSONArray;
import org.osgi.framework.Bundle;
import org.elteria.apkplug.service.AsyncEventListener;

import com.google.android.exoplayer2.offline.i_2;

public final class BundleDownloadCallback extends ResponseReader {
    public final boolean update;
    public final Bundle bundle;
    public final String bundleName;
    public final AsyncEventListener listener;
    public final PluginBundleManager manager;
    public final File tempFile;
    public final File targetFile;


    @Override
    public final void onProgress(int progress, int total) {
        if (this.listener != null) {
            this.listener.onProgress(progress, total);
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        i_2.p("load onFailure" + error.getMessage());
        ((PluginBundle) this.bundle).state &= -5;
        this.manager.loadingTasks.remove(this.bundleName);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (this.listener != null) {
            this.listener.onFinish(-1);
        }
    }

    @Override
    public final void onCancel() {
        i_2.p("load onCancel");
        ((PluginBundle) this.bundle).state &= -5;
        this.manager.loadingTasks.remove(this.bundleName);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (this.listener != null) {
            this.listener.onFinish(-3);
        }
    }


    @Override
    public final void onSuccess() {
        i_2.p("load success");
        this.manager.workerHandler.post(new BundleInstallTask(this));
    }

    @Override
    public final void onDescLoaded(JSONArray info) {
    }


    public BundleDownloadCallback(PluginBundleManager manager, File bundleDesc, Bundle bundle, String bundleName, AsyncEventListener listener, File tempFile, File targetFile, boolean update) {
        super(bundleDesc);
        this.manager = manager;
        this.bundle = bundle;
        this.bundleName = bundleName;
        this.listener = listener;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
        this.update = update;
    }
}
