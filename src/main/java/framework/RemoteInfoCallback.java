package framework;

import org.json.JSONArray;
import org.elteria.apkplug.service.AsyncEventListener;

import com.google.android.exoplayer2.offline.i_2;

public final class RemoteInfoCallback extends ResponseReader {
    public final PluginBundleManager manager;
    public final AsyncEventListener listener;


    @Override
    public final void onFailure(Throwable error) {
        i_2.o("remote desc error ");
        if (this.listener != null) {
            this.listener.onFinish(-4);
        }
    }

    @Override
    public final void onSuccess() {
    }


    @Override
    public final void onDescLoaded(JSONArray info) {
        i_2.o("remote desc OK ");
        // Until boot completes the list is kept and delivered afterwards
        if (this.manager.initialized && !this.manager.bootCompleted) {
            this.manager.bundleList = info;
            this.manager.listener = this.listener;
            return;
        }
        this.manager.bundleList = null;
        PluginBundleManager.installRemoteBundles(this.manager, info, this.listener);
    }


    public RemoteInfoCallback(PluginBundleManager manager, AsyncEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
