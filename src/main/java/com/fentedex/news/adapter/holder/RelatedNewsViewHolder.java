/*
 * Shows a nested list of related articles by giving a new RelatedNewsAdapter the bound item's
 * articles on every bind. The first time an item is bound, its root view plays a slide-in
 * animation. The item's hasMore flag is then set to true, so rebinding the same item does not
 * animate again. Payload updates are ignored.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import locale.LocaleUtils;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.RelatedNewsAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class RelatedNewsViewHolder extends BaseViewHolder<ArticleListData> {

    public RecyclerView newsList;
    public View rootView;

    public RelatedNewsViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {

    }

    @Override
    public final void bindItemContent() {
        // A new adapter is created on each bind, so no state from the previous item's list carries
        // over.
        RelatedNewsAdapter relatedNewsAdapter = new RelatedNewsAdapter(fragment, activity, channelId);
        newsList.setAdapter(relatedNewsAdapter);
        relatedNewsAdapter.setData(data.articles);

        if (!data.hasMore) { // 已经添加动画的不再添加
            data.hasMore = true;
            // Right-to-left layouts use the slide_in_left animation and all others use
            // slide_in_right.
            if (LocaleUtils.isRtl(rootView.getContext())) {
                Animation animationSlideRightIn = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_in_left);
                rootView.startAnimation(animationSlideRightIn);
            } else {
                Animation animationSlideRightIn = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_in_right);
                rootView.startAnimation(animationSlideRightIn);
            }
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        rootView = itemView;
        newsList = itemView.findViewById(R.id.ry_news);
    }
}
