/*
 * Mirrors cookies from OkHttp responses into the Android WebView cookie store. Each cookie is
 * written for the response URL, and for the API domain it is also written to copies of that URL
 * with the host rewritten. loadForRequest returns an empty list, so this jar adds no cookies to
 * outgoing requests.
 */
package com.fentedex.common.network;

import android.webkit.CookieManager;

import app.config.FeatureFlags;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebViewCookieJar implements CookieJar {
    public CookieManager cookieManager;

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The manager is fetched lazily on the first save. If getInstance throws, it stays null
        // and the fetch is retried on the next save.
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Exception ignored) {
            }
        }
        if (url == null || cookies == null || this.cookieManager == null) {
            return;
        }
        String urlString = url.toString();
        for (Cookie cookie : cookies) {
            try {
                this.cookieManager.setCookie(urlString, cookie.toString());
                String host = url.host();
                String apiDomain = FeatureFlags.apiDomain;
                if (apiDomain.equals(host)) {
                    // Two extra copies are written: one with the API domain replaced by the portal
                    // host, and one with the alt host replaced. The second changes the URL only if
                    // it contains that alt host. Any throwable stops the remaining cookies.
                    this.cookieManager.setCookie(urlString.replace(apiDomain, "www.portal.example"), cookie.toString());
                    this.cookieManager.setCookie(urlString.replace("alt.portal.example", "www.portal.example"), cookie.toString());
                }
            } catch (Throwable ignored) {
                return;
            }
        }
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.emptyList();
    }
}
