/*
 * Passes the WebView's fullscreen show and hide events on to an optional listener after the
 * default WebChromeClient handling runs; with no listener set, only the default runs.
 */
package app.webview;

import android.view.View;
import android.webkit.WebChromeClient;

public class FullscreenChromeClient extends WebChromeClient {
    public FullscreenListener listener;

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (this.listener != null) {
            this.listener.onHideFullscreen();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        if (this.listener != null) {
            this.listener.onShowFullscreen(view, callback);
        }
    }

    /**
     * Receives the view and the callback exactly as the WebView passed them.
     */
    public interface FullscreenListener {
        void onShowFullscreen(View view, CustomViewCallback callback);

        void onHideFullscreen();
    }
}
