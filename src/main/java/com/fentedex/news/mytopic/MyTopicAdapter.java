/*
 * Article list adapter that keeps all base-class behaviour except dividers. It reports
 * DIVIDER_NONE for every position, so no dividers are drawn between list items.
 */
package com.fentedex.news.mytopic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.ArticleListAdapter;
import com.fentedex.news.adapter.DividerConstants;

public class MyTopicAdapter extends ArticleListAdapter {


    public MyTopicAdapter(Fragment fragment, FragmentActivity activity, AdapterPresenter presenter) {
        super(fragment, activity, presenter);
    }

    @Override
    public final DividerConstants getDividerType(int position) {
        return DividerConstants.DIVIDER_NONE;
    }
}
