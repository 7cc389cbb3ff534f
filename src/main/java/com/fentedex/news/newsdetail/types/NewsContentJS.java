/*
 * Bridge object for a WebView; page script can call only the methods marked @JavascriptInterface.
 */
package com.fentedex.news.newsdetail.types;

import android.webkit.JavascriptInterface;

import app.newsdetail.support.NewsDetailInfo;

import com.google.gson.Gson;

/**
 * The article as the detail page's template reads it, through the "news" JavaScript object:
 * news.getNews() gives the whole article as JSON (title, body, sourceName, logo, postTime,
 * originUrl, fontSize, isViewFull...), news.getFontSize() the reader's font size step.
 */
public final class NewsContentJS {
    public final NewsDetailInfo news;

    public NewsContentJS(NewsDetailInfo news) {
        this.news = news;
    }

    @JavascriptInterface
    public String getNews() {
        // The whole info object is serialised again on every call, so the script always sees its
        // current field values.
        return new Gson().toJson(news);
    }

    @JavascriptInterface
    public int getFontSize() {
        // Returns the same fontSize field that getNews includes in its JSON.
        return news.fontSize;
    }
}
