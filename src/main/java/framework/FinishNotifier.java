package framework;

import org.elteria.apkplug.service.AsyncEventListener;

final class FinishNotifier implements Runnable {
    final PluginBundleManager manager;
    final AsyncEventListener listener;
    final int code;

    @Override
    public final void run() {
        if (this.listener != null) {
            this.listener.onFinish(this.code);
        }
    }

    public FinishNotifier(PluginBundleManager manager, AsyncEventListener listener, int code) {
        this.manager = manager;
        this.listener = listener;
        this.code = code;
    }
}
