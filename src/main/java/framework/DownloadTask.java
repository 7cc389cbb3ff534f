package framework;

import android.os.Handler;
import android.os.Message;

import org.elteria.apkplug.service.Cancelable;

public final class DownloadTask implements Cancelable {

    public final ResponseListener request;

    public DownloadTask(ResponseReader request) {
        this.request = request;
    }

    @Override
    public final void cancel() {
        if (request != null) {
            Handler handler = request.handler;
            // Message 6 asks the request to cancel
            handler.sendMessage(Message.obtain(handler, 6, null));
        }
    }
}
