/*
 * newInstance() stores the topic id, headline, article id and tag as arguments. createPresenter()
 * reads them back by the same keys to build a SynoLorAdapter.
 */
package com.fentedex.news.synolor;

import android.os.Bundle;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.fragment.ArticleListFragment;

import app.special.topic.SynoLorAdapter;

/**
 * One tab (hot or latest, by tag) of a special coverage page: its subtitles with their articles.
 */
public class SynoLorFragment extends ArticleListFragment {
    public static final int DEFAULT_TYPE = 0;

    public static SynoLorFragment newInstance(String topicId, ListArticle headline, String articleId, String tag) {
        SynoLorFragment fragment = new SynoLorFragment();
        Bundle args = new Bundle();
        // The topic id is stored under channel_id; the key strings here and in createPresenter()
        // must match.
        args.putString("channel_id", topicId);
        args.putParcelable("headline", headline);
        args.putString("article_id", articleId);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AdapterPresenter createPresenter() {
        // Throws IllegalStateException if the fragment has no arguments, as happens when it is
        // built with the plain constructor instead of newInstance().
        Bundle args = requireArguments();
        return new SynoLorAdapter(this, args.getString("channel_id"), args.getParcelable("headline"),
                args.getString("article_id"), args.getString("tag"));
    }
}
