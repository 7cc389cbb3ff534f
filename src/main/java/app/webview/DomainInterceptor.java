/*
 * Blocks web requests whose host, or the domain taken from that host, is a key in blockedHosts, by
 * answering them with an empty response. A null answer lets the WebView load the request normally.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.ConfigManager;

public final class DomainInterceptor implements InterceptingWebViewClient.UrlInterceptor {
  public static final HashMap<String, Object> blockedHosts = new HashMap<>();

  static {
    // No remote-config key names blocked hosts, so nothing fills the map: it stays empty.
    ConfigManager.getInstance();
  }

  public String host;
  public String domain;

  @Override
  public WebResourceResponse shouldIntercept(Uri uri) {
    if (uri != null) {
      host = uri.getHost();
      if (host == null) {
        return null;
      }
      domain = "";
      // The pattern takes the label that comes before a listed suffix at the end of the host; for
      // m.news.example.com the match is example.com.
      String regex = "(\\w*\\.?){1}\\.(com.cn|net.cn|gov.cn|org\\.nz|org.cn|com|net|org|gov|cc|biz|info|cn|co|buzz)$";
      Pattern pattern = Pattern.compile(regex);
      try {
        Matcher matcher = pattern.matcher(host);
        if (matcher.find()) {
          domain = matcher.group();
        }

        if (blockedHosts.containsKey(host) || blockedHosts.containsKey(domain)) {
          return new WebResourceResponse(null, null, null);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }
}
