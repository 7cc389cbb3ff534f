/*
 * Holds a static stack of WebView objects and a single manager instance that is created lazily
 * through a holder class.
 */
package app.webview;

import android.webkit.WebView;

import java.util.Stack;

public final class WebViewStackManager {
  public static final Stack<WebView> webViews = new Stack<>();

  public static final class SingletonHolder {
    public static final WebViewStackManager instance = new WebViewStackManager();
  }
}
