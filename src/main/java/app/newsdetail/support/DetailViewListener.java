/*
 * Gives ScrollTopChecker a ScrollHost that keeps a reference to the detail activity; it declares
 * no methods of its own.
 */
package app.newsdetail.support;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.view.ScrollTopChecker;

public final class DetailViewListener implements ScrollTopChecker.ScrollHost
{
    public final NewsDetailActivity activity;

    public DetailViewListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }
}
