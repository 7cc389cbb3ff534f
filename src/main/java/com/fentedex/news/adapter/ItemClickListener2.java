/*
 * The constructor order is type, target, data, so the order of the last two arguments is not the
 * same as in ClickHandler. Every case casts both slots to its own classes, and types other than 1
 * to 3 ignore the tap. In type 3, target's class chooses the path. A SearchTribeAdapter.ViewHolder
 * needs a Function1 as data, while any other ViewHolder needs FollowLabelData.
 */
package com.fentedex.news.adapter;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter;
import com.fentedex.news.search.adapter.SearchTribeAdapter;
import com.fentedex.news.search.data.SearchTribe;
import com.fentedex.news.synolor.SynoLorActivity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Click handler whose type picks the action: 1 opens a team page from a match, 2 opens the special
 * coverage of a pushed article, 3 hands a search tribe to the row's listener or opens the page of
 * a tribe admin.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    private final int type;
    private final Object target;
    private final Object data;

    public ItemClickListener2(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (type) {
            case 1:
                // The match detail activity itself is the Context here.
                FollowLabelRouter.openFollowLabel((MatchDetailsActivity) target, (FollowLabelData) data);
                break;
            case 2:
                // The coverage id comes from the article's specialCoverageVO, and it is passed
                // with a null third argument and "article_detail".
                SynoLorActivity.Launcher.start(((PushNewsDetailAdapter) target).getActivity(),
                        ((ListArticle) data).specialCoverageVO.getId(), null, "article_detail");
                break;
            case 3:
                if (target instanceof SearchTribeAdapter.ViewHolder) {
                    SearchTribe tribe = ((SearchTribeAdapter.ViewHolder) target).getTribe();
                    // A holder with no tribe bound does not call the callback.
                    if (tribe != null) {
                        ((Function1<SearchTribe, ?>) data).invoke(tribe);
                    }
                } else {
                    // The context comes from the row's itemView, because this target is a plain
                    // ViewHolder.
                    FollowLabelRouter.openFollowLabel(((RecyclerView.ViewHolder) target).itemView.getContext(),
                            (FollowLabelData) data);
                }
                break;
            default:
                break;
        }
    }
}
