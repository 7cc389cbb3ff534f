/*
 * Click listener that ends the detail screen: a click on the view it is set on calls finish on the
 * stored activity.
 */
package app.newsdetail.support;

import android.view.View;

import com.fentedex.news.newsdetail.NewsDetailActivity;

public final class FinishClickListener implements View.OnClickListener
{
    public final NewsDetailActivity activity;

    public FinishClickListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
