/*
 * One entry in the share panel. resolveInfo is null for download and copy-link entries; circle and
 * url supply the content and the download link.
 */
package com.fentedex.news.newsdetail.share;

import android.content.pm.ResolveInfo;

import com.fentedex.news.circle.ICircle;

public final class ShareTarget {
    public final ResolveInfo resolveInfo;
    // 0 = share to app, 1 = download, 2 = repost, 3 = copy link
    public int type = 0;
    public ICircle circle;
    public String url;

    public ShareTarget(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
