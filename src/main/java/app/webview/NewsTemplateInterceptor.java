/*
 * Serves requests to hosts that contain webapp.example from the app's bundled assets under
 * news_template instead of the network, using the last path segment to pick the MIME type.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.fentedex.common.BaseApp;

import java.io.IOException;

import mime.MimeTypeResolver;

public final class NewsTemplateInterceptor implements InterceptingWebViewClient.UrlInterceptor {
  public static String assetDir;

  @Override
  public WebResourceResponse shouldIntercept(Uri url) {
    if (url != null) {
      String host = url.getHost();
      if (host != null && host.contains("webapp.example")) {
        String assetName = url.getLastPathSegment();
        if (assetName != null) {
          try {
            String mimetype = MimeTypeResolver.getInstance().getMimeType(assetName);
            // The full URL path is appended, so /js/app.js is read from news_template/js/app.js. A
            // missing asset throws IOException, and null is returned so the request loads
            // normally.
            return new WebResourceResponse(mimetype, "utf-8", BaseApp.getInstance().getAssets().open("news_template" + url.getPath()));
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return null;
  }
}
