/*
 * Runs a decoder script inside a hidden WebView and routes its results back to listeners keyed by
 * video id. init creates the WebView once and queues a message to DecoderHandler on a background
 * thread. That handler writes or updates an HTML page in app storage, then posts to the main
 * looper to load it. The page calls back through the object registered as "Youtube", and
 * YoutubeJSCallback hands each result to the listeners stored for its source id. context,
 * playerUrl, htmlFile and listeners are shared across the caller, handler and bridge threads.
 */
package com.news.player.youtube.jsdecoder;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The type Youtube decoder.
 */
public final class YoutubeDecoder {

    /**
     * Single shared decoder; creating it at class load also starts the background handler thread.
     */
    public static final YoutubeDecoder instance = new YoutubeDecoder();
    public YoutubeJSCallback jsCallback;
    /**
     * Listeners waiting on a result, keyed by the id the script reports as srcId. Several may wait
     * on one id, and all of them are removed together when its result arrives.
     */
    public final HashMap<String, List<DecodeListener>> listeners = new HashMap<>();
    public Context context;
    /**
     * Replaces the script file name in the generated page; a different value passed to a later
     * init rewrites and reloads the page.
     */
    public String playerUrl;
    /**
     * Set once init has created the WebView and queued the first page write; later init calls only
     * react to a new playerUrl.
     */
    public boolean initialized;
    public File htmlFile;
    /**
     * True once the WebView has finished loading a page.
     */
    public boolean ready;
    public final DecoderHandler handler;
    public Handler mainHandler;
    public WebView webView;
    public YoutubeDecoder() {
        // File work runs on this named thread so disk reads and writes stay off the main thread.
        // The thread is started before its looper is taken for DecoderHandler.
        HandlerThread thread = new HandlerThread("YOUTUBE_DECODER");
        mainHandler = new Handler( Looper.getMainLooper());
        webView = null;
        htmlFile = null;
        this.mainHandler = new Handler( Looper.getMainLooper());
        thread.start();
        handler = new DecoderHandler(thread.getLooper());
    }

    /**
     * Writes the string's bytes in the platform default charset, replacing any existing contents.
     * IO errors are printed and swallowed, so callers cannot tell whether the write succeeded.
     */
    public static void writeFile(File file, String data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Initialize.
     *
     * @param context   the context
     * @param playerUrl the player url
     */
    public void init(Context context, String playerUrl) {
        if (!initialized) {
            this.context = context;
            this.playerUrl = playerUrl;
            // The page sits in the app's private files directory under a fixed name, so every run
            // writes and loads the same file.
            this.htmlFile = new File(this.context.getFilesDir() + "/youtube.html");
            if (webView == null) {
                webView = new WebView(this.context);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // The page is loaded from a file URL, so file access stays on while file-origin
                // pages are denied cross-origin and other-file access.
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Set again on every reload, including the one after a playerUrl change.
                        ready = true;
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource( view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    @Nullable
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        return super.shouldInterceptRequest(view, request);
                    }
                });
                webView.setWebChromeClient(new JsAlertChromeClient());
                jsCallback = new YoutubeJSCallback();
                // Exposes jsCallback to page scripts as the global Youtube object, which the
                // generated getUrl uses to report each result.
                webView.addJavascriptInterface(jsCallback, "Youtube");
            }

            // The write is only queued, so initialized becomes true before the page exists or has
            // loaded.
            handler.sendEmptyMessage(DecoderHandler.MSG_ID_HANDLE_SAVE_HTML);
            this.initialized = true;
        } else {
            // A null playerUrl never replaces the stored one, and an unchanged value does nothing,
            // so repeated init calls don't rewrite the page.
            if (playerUrl != null && !playerUrl.equals(this.playerUrl)) {
                this.playerUrl = playerUrl;
                handler.sendEmptyMessage(DecoderHandler.MSG_ID_HANDLE_SAVE_HTML);
            }
        }
    }

    public final class DecoderHandler extends Handler {
        /**
         * The only message handled; messages with any other what value fall through the switch and
         * are ignored.
         */
        static final int MSG_ID_HANDLE_SAVE_HTML = 1000;

        public DecoderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage( @NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ID_HANDLE_SAVE_HTML:
                    // Fields are read when the message runs, not when it was sent, so two quick
                    // playerUrl changes both write the latest value.
                    Context context = YoutubeDecoder.this.context;
                    String playerUrl = YoutubeDecoder.this.playerUrl;
                    // The generated getUrl(id) starts the script's getDownloadUrl. It forwards
                    // that call's callback (error code, source id, result) to the Java bridge and
                    // returns whatever getDownloadUrl returns.
                    String html = "<html>\n" +
                            "\n" +
                            "<script src =\"https://www.scripthost.example/app/commonjs/youtube_decoder.js\">\n" +
                            "\n" +
                            "</script>\n" +
                            "\n" +
                            "<script type=\"text/javascript\">\n" +
                            "\n" +
                            "function getUrl(id) {\n" +
                            "\n" +
                            " var r=getDownloadUrl(id,function(errorcode,srcId,result){\n" +
                            " Youtube.onResult(errorcode,srcId,result);\n" +
                            " });\n" +
                            " return r;\n" +
                            "\n" +
                            "}\n" +
                            "</script>\n" +
                            "<body>\n" +
                            "</body>\n" +
                            "</html>";

                    if (!htmlFile.exists()) {
                        try {
                            // If createNewFile returns false, nothing is written on this pass, and
                            // the page still loads afterwards.
                            if (htmlFile.createNewFile()) {
                                // With no playerUrl, or one already in the template, the template
                                // is written unchanged. Otherwise the script file name is swapped
                                // for playerUrl: a playerUrl of "v2.js" makes the script source
                                // end in v2.js.
                                if (playerUrl == null || html.contains(playerUrl)) {
                                    writeFile(htmlFile, html);

                                } else {
                                    writeFile(htmlFile, html.replace("youtube_decoder.js", playerUrl));
                                }
                            }
                        } catch ( IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only a single read of at most 10240 bytes is inspected; the generated
                        // page is far shorter than that.
                        byte[] buf = new byte[10240];
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(htmlFile);
                            int length = fis.read(buf);
                            // An empty file is left untouched and then loaded as is.
                            if (length > 0) {
                                String newContent = new String(buf, 0, length);
                                // The file is rebuilt from the template when it doesn't mention
                                // the current playerUrl. Otherwise, an http script source is
                                // upgraded to https in place and the rest of the file is kept.
                                if (playerUrl != null && !newContent.contains( playerUrl)) {
                                    writeFile(htmlFile, html.replace("youtube_decoder.js", playerUrl));
                                } else if (newContent.contains("<script src =\"http://")) {
                                    writeFile(htmlFile, newContent.replace("<script src =\"http://", "<script src =\"https://"));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fis != null) {
                                    fis.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Whatever the write outcome, the load is posted to the main looper, so the
                    // WebView is driven from there and never from the handler thread.
                    final File file = htmlFile;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("file://" + file.getAbsolutePath());
                        }
                    });
                    break;
            }
        }
    }

    public final class YoutubeJSCallback {
        @JavascriptInterface
        public void onResult(final int errorCode, String srcId, final String result) {
            // Called by page script on the WebView's JavaScript bridge thread, not on the main
            // thread; a null srcId is ignored.
            if (srcId != null) {
                // The lookup happens before the lock is taken. Removing the entry under the lock
                // means a later result for the same id finds no listeners and is dropped.
                final List<DecodeListener> callbacks = listeners.get(srcId);
                if (callbacks != null) {
                    synchronized (listeners) {
                        listeners.remove(srcId);
                        for (final DecodeListener listener : callbacks) {
                            if (listener != null) {
                                // Each listener is called on the main thread with the script's
                                // error code and result; null entries are skipped.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDecoded(errorCode, result);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Immutable pairing of a video id with the listener to notify; getVideoId exposes the id
     * through SourceIdProvider.
     */
    public static final class DecodeRequest implements SourceIdProvider {
        public final String videoId;
        public final DecodeListener listener;

        public DecodeRequest(String videoId, DecodeListener listener) {
            this.videoId = videoId;
            this.listener = listener;
        }

        @Override
        public String getVideoId() {
            return this.videoId;
        }
    }
}
