/*
 * Tracks a bounded set of content and social screens through the application's activity lifecycle
 * callbacks, and finishes older screens so the back stack stays small. onActivityCreated chooses
 * between two policies based on NetworkStatusUtil.isRestricted(). In restricted mode, a fixed set
 * of screen types is appended to a shared list, and the oldest entry is finished once the list
 * grows past FeatureFlags.pollInterval. Otherwise, five screen types are each kept to a single
 * live instance. onActivityDestroyed prunes the same list, so both callbacks must run on one
 * object for entries not to build up.
 */
package app.deeplink;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.news.activity.MessageActivity;
import com.fentedex.news.chat.ChatActivity;
import com.fentedex.news.follow.FollowRecommendListActivity;
import com.fentedex.news.follow.homepage.AbstractFollowLabelActivity;
import com.fentedex.news.follow.homepage.BaseTopicActivity;
import com.fentedex.news.follow.homepage.VideoAuthorActivity;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity;
import com.fentedex.news.myfollow.MyFollowersActivity;
import com.fentedex.news.myfollow.MyFollowingActivity;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.original.OriginalCommentPageActivity;
import com.fentedex.news.search.ui.SearchResultActivity;
import com.fentedex.news.tribe.MyTribesActivity;
import com.fentedex.news.tribe.TribeFameHallActivity;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.user.ChangeUserInfoActivity;
import com.fentedex.news.user.UserAvatarPreviewActivity;
import com.fentedex.news.user.UserInfoActivity;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.fentedex.news.video.ui.RelatedVideoActivity;
import com.fentedex.news.video.ui.VideoDetailActivity;
import com.fentedex.news.vote.activity.VoteDetailActivity;
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.config.FeatureFlags;
import app.config.NetworkStatusUtil;

public final class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ActivityStackCallbacks instance;
    /**
     * Holds WeakReferences in creation order, with the oldest at index 0, so tracking never by
     * itself keeps a finished screen in memory. The list is shared by both policies and by
     * onActivityDestroyed.
     */
    public final ArrayList activities = new ArrayList();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (NetworkStatusUtil.isRestricted()) {
            // In restricted mode, any screen type outside this list is not tracked at all and is
            // never finished by this class.
            if (!((activity instanceof MicroBlogDetailActivity) || (activity instanceof RelatedVideoActivity) || (activity instanceof VideoDetailActivity) || (activity instanceof NewsDetailActivity) || (activity instanceof UserInfoActivity) || (activity instanceof BaseTopicActivity) || (activity instanceof TribeHomePageActivity) || (activity instanceof AbstractFollowLabelActivity) || (activity instanceof TribeFameHallActivity) || (activity instanceof OriginalCommentPageActivity) || (activity instanceof SearchResultActivity) || (activity instanceof PodcastAuthorActivity) || (activity instanceof PodcastDetailActivity) || (activity instanceof MicroBlogVideoListActivity) || (activity instanceof VoteDetailActivity) || (activity instanceof LannetroDetailsActivity) || (activity instanceof ChangeUserInfoActivity) || (activity instanceof MessageActivity) || (activity instanceof MyFollowingActivity) || (activity instanceof MyFollowersActivity) || (activity instanceof MicroBlogPhotoActivity) || (activity instanceof UserAvatarPreviewActivity) || (activity instanceof MyTribesActivity) || (activity instanceof FollowRecommendListActivity) || (activity instanceof ChatActivity) || (activity instanceof FullScreenVideoActivity))) {
                return;
            }
            Objects.toString(activity);
            // Appending keeps index 0 as the oldest tracked screen, which the cap below relies on.
            this.activities.add(new WeakReference(activity));
            // Keep the stack bounded by finishing the oldest tracked activity
            if (this.activities.size() > FeatureFlags.pollInterval) {
                // Only one entry is removed per creation, so the list grows by at most one past
                // the cap. For example, with a cap of 3 the fourth tracked screen finishes the
                // first. If the oldest screen was already collected, its reference is simply
                // dropped and nothing is finished.
                Activity oldest = (Activity) ((WeakReference) this.activities.remove(0)).get();
                if (oldest != null) {
                    oldest.finish();
                    return;
                }
                return;
            }
            return;
        }
        // Only one instance of each of these activity types is kept alive
        if (activity instanceof FullScreenVideoActivity ? true : activity instanceof MicroBlogVideoListActivity ? true : activity instanceof VideoAuthorActivity ? true : activity instanceof NewsDetailActivity ? true : activity instanceof MicroBlogDetailActivity) {
            // Scans every tracked entry, including entries added in restricted mode, and finishes
            // each older screen of the same one of the five types as the new screen. Entries whose
            // referent was collected are left for onActivityDestroyed to prune.
            Iterator iterator = this.activities.iterator();
            while (iterator.hasNext()) {
                Activity existing = (Activity) ((WeakReference) iterator.next()).get();
                if (existing != null) {
                    if ((activity instanceof FullScreenVideoActivity) && (existing instanceof FullScreenVideoActivity)) {
                        existing.toString();
                        existing.finish();
                        // Removing through the iterator keeps the scan valid, and it means the
                        // later onActivityDestroyed for this screen finds no entry to remove.
                        iterator.remove();
                    } else if ((activity instanceof MicroBlogVideoListActivity) && (existing instanceof MicroBlogVideoListActivity)) {
                        existing.toString();
                        existing.finish();
                        iterator.remove();
                    } else if ((activity instanceof VideoAuthorActivity) && (existing instanceof VideoAuthorActivity)) {
                        existing.toString();
                        existing.finish();
                        iterator.remove();
                    } else if ((activity instanceof NewsDetailActivity) && (existing instanceof NewsDetailActivity)) {
                        existing.toString();
                        existing.finish();
                        iterator.remove();
                    } else if ((activity instanceof MicroBlogDetailActivity) && (existing instanceof MicroBlogDetailActivity)) {
                        existing.toString();
                        existing.finish();
                        iterator.remove();
                    }
                }
            }
            // The new screen is tracked only after older ones are finished, so it never finishes
            // itself. In this mode, screens outside the five types are not tracked.
            this.activities.add(new WeakReference(activity));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removes the entry for the destroyed screen along with any cleared references met on the
        // way, so collected entries do not pile up.
        Iterator iterator = this.activities.iterator();
        while (iterator.hasNext()) {
            Activity tracked = (Activity) ((WeakReference) iterator.next()).get();
            if (tracked == null || tracked == activity) {
                Objects.toString(tracked);
                iterator.remove();
            }
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
}
