/*
 * Holds the settings and content of one opened detail page: the paging and referral context plus
 * the fields shown in the page template. It also offers two URL checks. equals and hashCode
 * compare only the share URL, channel, source, category, tag, font size, last page, referrer and
 * session id, so two infos that differ only in title or body are equal. isSupportedUrl accepts
 * plain web URLs, while isFastModeUrl looks for a fixed host fragment and a fast-mode query flag.
 */
package app.newsdetail.support;

import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.common.utils.PreferenceUtils;

import annotations.StaticApi;

public final class NewsDetailInfo
{
    public String shareUrl;
    public String channel;
    public String source;
    public String category;
    /**
     * Read from the app preferences when an instance is created, defaulting to 1 when nothing is
     * stored. A later preference change does not reach existing instances.
     */
    public int fontSize = PreferenceUtils.getAppPrefs().getInt("font_size", 1);
    public String tag;
    public int lastPage;
    public String referrer;
    public String sessionId;
    /** The article shown in the page template, and where its original is. */
    public String title;
    public String body;
    public String sourceName;
    public String logo;
    public String postTime;
    public String originUrl;
    public String templateUrl;
    public int originalMode;
    /** 1 when the page is cut short and a view-full button shows. */
    public int isViewFull;

    /** True for a web address that the original mode can open: an http or https URL with a host. */
    public static boolean isSupportedUrl(String url)
    {
        // Null and empty strings are rejected before parsing. A scheme written as HTTPS passes
        // because the comparison ignores case, while a mailto address, or a URL with no host,
        // fails.
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * True when the host contains a fixed domain fragment and the query contains fastmode=true;
     * both tests are substring matches. A URL without a query gives a null query, and the
     * resulting NullPointerException is caught like any parse error, so the result stays false. A
     * null argument ends the same way.
     */
    @StaticApi
    public static boolean isFastModeUrl(String fastModeUrl)
    {
        boolean result = false;

        try
        {
            Uri uri = Uri.parse(fastModeUrl);
            result = uri != null && uri.getHost() != null && uri.getHost().contains(".more.buzz") && uri.getQuery().contains("fastmode=true");
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        // Exact class match rather than instanceof.
        if (object == null || NewsDetailInfo.class != object.getClass())
        {
            return false;
        }

        NewsDetailInfo that = (NewsDetailInfo) object;

        if (this.fontSize != that.fontSize)
        {
            return false;
        }
        if (this.lastPage != that.lastPage)
        {
            return false;
        }
        if (this.shareUrl != null ? !this.shareUrl.equals(that.shareUrl) : that.shareUrl != null)
        {
            return false;
        }
        if (this.channel != null ? !this.channel.equals(that.channel) : that.channel != null)
        {
            return false;
        }
        if (this.source != null ? !this.source.equals(that.source) : that.source != null)
        {
            return false;
        }
        if (this.category != null ? !this.category.equals(that.category) : that.category != null)
        {
            return false;
        }
        if (this.tag != null ? !this.tag.equals(that.tag) : that.tag != null)
        {
            return false;
        }
        if (this.referrer != null ? !this.referrer.equals(that.referrer) : that.referrer != null)
        {
            return false;
        }
        return this.sessionId != null ? this.sessionId.equals(that.sessionId) : that.sessionId == null;
    }

    @Override
    public final int hashCode()
    {
        // Each zero step keeps a slot in the multiplier-31 chain without adding a field. Only
        // fields that equals compares contribute, so equal infos get equal hashes. For example,
        // with every string null, fontSize 1 and lastPage 0, the chain gives 1, then 31, 961,
        // 29791 and finally 923521.
        int result = this.shareUrl != null ? this.shareUrl.hashCode() : 0;
        result = 31 * result + 0;
        result = 31 * result + (this.channel != null ? this.channel.hashCode() : 0);
        result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (this.tag != null ? this.tag.hashCode() : 0);
        result = 31 * result + 0;
        result = 31 * result + this.fontSize;
        result = 31 * result + this.lastPage;
        result = 31 * result + (this.referrer != null ? this.referrer.hashCode() : 0);
        result = 31 * result + (this.sessionId != null ? this.sessionId.hashCode() : 0);
        result = 31 * result + 0;

        return result;
    }
}
