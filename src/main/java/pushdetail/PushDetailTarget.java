/*
 * Keeps the activity in a public final field so the adapter's load-more listener can reach it.
 */
package pushdetail;

import android.app.Activity;

import com.fentedex.news.lannetro.adapter.LannetroDetailsAdapter;

/** Hands the adapter the screen whose loadMoreVideos fetches the next page of videos. */
public final class PushDetailTarget implements LannetroDetailsAdapter.LoadMoreListener {
    public final Activity activity;

    public PushDetailTarget(Activity activity) {
        this.activity = activity;
    }
}
