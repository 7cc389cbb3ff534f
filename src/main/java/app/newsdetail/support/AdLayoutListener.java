/*
 * Ad-click handler for the news detail screen: when the ad layout reports a click, it sets the
 * activity's ad container to GONE, so the container also gives up its layout space.
 */
package app.newsdetail.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.galviza.ad.NineTwoNineAdLayout;

public final class AdLayoutListener implements NineTwoNineAdLayout.OnAdClickListener
{
    public final NewsDetailActivity activity;

    public AdLayoutListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View view)
    {
        this.activity.adContainer.setVisibility(View.GONE);
    }
}
