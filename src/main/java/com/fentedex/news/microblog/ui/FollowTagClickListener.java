/*
 * Opens the follow page for a hashtag tapped in the microblog detail text. The tag's id, type and
 * business type are copied into new follow-label data, which is passed to the router with
 * "micro_detail_title" as the source.
 */
package com.fentedex.news.microblog.ui;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.RedSpanStringBuilder;
import com.fentedex.news.data.HashTag;
import com.fentedex.news.follow.homepage.FollowLabelRouter;

public final class FollowTagClickListener implements RedSpanStringBuilder.ClickCallback {

    public final MicroBlogDetailFragment fragment;
    public final HashTag tag;

    public FollowTagClickListener(MicroBlogDetailFragment fragment, HashTag tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onClick() {
        final FollowLabelData followLabelData = new FollowLabelData();
        followLabelData.id = tag.getId();
        followLabelData.followType = tag.getType();
        followLabelData.bizType = tag.getBizType();
        // getActivity() is null once the fragment is detached, and the router receives it as is.
        FollowLabelRouter.openFollowLabel(fragment.getActivity(), followLabelData, "micro_detail_title");
    }
}
