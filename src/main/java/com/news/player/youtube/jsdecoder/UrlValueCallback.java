/*
 * Handles the WebView's reply to getUrl for one id. Only a missing reply or the text "null" is
 * acted on, and only when the decoder has a jsCallback: that callback gets code 10006 with the id,
 * and message 1000 goes to the decoder's handler. Any other reply is only logged.
 */
package com.news.player.youtube.jsdecoder;

import android.util.Log;
import android.webkit.ValueCallback;

public final class UrlValueCallback implements ValueCallback {
    public final YoutubeDecoder decoder;
    public final String sourceId;

    public UrlValueCallback(YoutubeDecoder decoder, String sourceId) {
        this.decoder = decoder;
        this.sourceId = sourceId;
    }

    @Override
    public void onReceiveValue(Object o) {
        String result = (String) o;
        Log.e("", result);
        if (result == null || "null".equals(result)) {
            YoutubeDecoder.YoutubeJSCallback callback = decoder.jsCallback;
            if (callback != null) {
                callback.onResult(10006, sourceId, null);
                decoder.handler.sendEmptyMessage(1000);
            }
        }
    }
}
