/*
 * Supplies HeaderViewPager with a Callback that keeps the detail activity; it declares no methods
 * of its own.
 */
package app.newsdetail.support;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.view.HeaderViewPager;

public final class HeaderPagerListener implements HeaderViewPager.Callback
{
    public final NewsDetailActivity activity;

    public HeaderPagerListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }
}
