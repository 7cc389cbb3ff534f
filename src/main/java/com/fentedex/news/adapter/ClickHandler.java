/*
 * Each case reads its object from a different slot. Type 1 casts data, while types 3 and 4 cast
 * target, so callers must put the object in the slot their type reads. Type 2 and any other
 * unmatched type do nothing. Every page is opened with the tapped view's context.
 */
package com.fentedex.news.adapter;

import android.content.Context;
import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.follow.homepage.VideoAuthorActivity;
import com.fentedex.news.user.UserInfoActivity;

/**
 * Click handler whose type picks the page to open: 1 the author of a followed video source, 3 a
 * team from a match, 4 the publisher of a reposted article.
 */
public final class ClickHandler implements View.OnClickListener {
    private final int type;
    private final Object data;
    private final Object target;

    public ClickHandler(int type, Object data, Object target) {
        this.type = type;
        this.data = data;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (type) {
            case 1:
                VideoAuthorActivity.start(context, ((ArticleSource) data).authorId);
                break;
            case 3:
                FollowLabelRouter.openFollowLabel(context, (FollowLabelData) target);
                break;
            case 4:
                // Opens the profile from publisher.authorId, passing "repost_list" as the second
                // argument.
                UserInfoActivity.start(context, ((ListArticle) target).publisher.authorId, "repost_list");
                break;
            default:
                break;
        }
    }
}
