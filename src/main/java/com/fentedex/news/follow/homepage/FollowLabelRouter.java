/*
 * Opens the screen for a followed label. The business type is checked first, and then the follow
 * type picks an author, user, coverage or topic screen. Only the first two entries of pos are
 * read, and they are passed on as log positions.
 */
package com.fentedex.news.follow.homepage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.user.UserInfoActivity;

public final class FollowLabelRouter {

    /**
     * pos must be non-null because its length is read, but it may be empty.
     */
    public static void openFollowLabel(Context context, FollowLabelData labelData, @Nullable String... pos) {
        String id0 = labelData.getId();
        String type = labelData.getFollowType();
        String logPos0 = (pos.length > 0 ? pos[0] : null);
        String logPos1 = (pos.length > 1 ? pos[1] : null);
        // Nothing opens when the id is null or empty or the follow type is null, even if bizType
        // would otherwise route the label.
        if (TextUtils.isEmpty(id0) || type == null) {
            return;
        }

        // bizType "1" and "2" are checked before the follow type, so a team label with follow type
        // "Tag" still opens the team homepage rather than the topic page.
        if ("1".equals(labelData.bizType)) {
            LeagueFollowLableActivity.start(context, id0);
            return;
        }

        if ("2".equals(labelData.bizType)) {
            TeamHomepageActivity.start(context, id0);
            return;
        }

        // Follow types not listed here fall through without opening anything.
        switch (type) {
            case "Audio":
                PodcastAuthorActivity.start(context, labelData.id);
                break;

            case "Video":
                VideoAuthorActivity.start(context, labelData.id);
                break;

            case "NewsSource":
            case "Fake":
            case "Mixed":
            case "Organization":
            case "Individual":
                ArticleAuthorActivity.start(context, labelData.id);
                break;
            case "User":
            case "MicroBlog":
                // The follow state is passed on as the string "isFollow" or "noFollow".
                String isFollowingState = labelData.isFollowed ? "isFollow" : "noFollow";
                UserInfoActivity.start(context, labelData.id, logPos0, logPos1, isFollowingState);
                break;
            case "SpCoverage":
                SynoLorActivity.Launcher.start(context, labelData.id, null, logPos0);
                break;
            case "Tag":
                NewsTopicHomepageActivity.Navigator.start(context, labelData.id, logPos0);
                break;
        }

    }
}
