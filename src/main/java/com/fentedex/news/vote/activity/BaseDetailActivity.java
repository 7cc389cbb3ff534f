/*
 * Base of the vote detail screen, built on the app's MVP activity, which supplies mPresenter.
 * onCreate binds the views and wraps the vote content in a LoadSir overlay that starts in its
 * loading state. Only after that does it ask the presenter for the vote by key, since every
 * VoteView callback below drives that overlay. The presenter answers through showVote or one of
 * the state callbacks, and each one swaps the overlay to the matching view.
 */
package com.fentedex.news.vote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.mvpbase.BaseActivity;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.vote.model.VoteModel;
import com.fentedex.news.vote.presenter.VotePresenter;
import com.fentedex.news.widget.CommentBottomView;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.TimeoutErrorCallback;
import com.galviza.news.more.ke.R;
import com.google.android.material.appbar.AppBarLayout;

import app.vote.VoteCommentListener;
import app.vote.VoteReloadListener;
import vote.VoteView;

/**
 * Vote detail screen: loads the vote named by the "key_id" extra, shows its title and options
 * under an app bar, and the comment bar of the vote below.
 */
public abstract class BaseDetailActivity extends BaseActivity<VotePresenter, VoteModel> implements VoteView {
    /**
     * The extra that start() writes and onCreate reads the vote's id from.
     */
    public static final String KEY_ID = "key_id";

    public String keyId;
    public LoadService loadService;
    public AppBarLayout appBarLayout;
    public CommentBottomView commentBottomView;
    public TextView titleView;
    public LinearLayout optionsView;

    /**
     * Returns the activity's presenter, typed only as BasePresenter, for callers outside this
     * class.
     */
    public static BasePresenter getPresenter(BaseDetailActivity activity) {
        return activity.mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        keyId = getIntent().getStringExtra(KEY_ID);
        appBarLayout = findViewById(R.id.vote_app_bar);
        titleView = findViewById(R.id.vote_title);
        optionsView = findViewById(R.id.vote_options);
        commentBottomView = findViewById(R.id.vote_comment_bottom);
        // The comment bar is tied to this activity before any vote arrives; its data comes later
        // in showVote.
        commentBottomView.setActivity(this);
        LoadSir.Builder builder = new LoadSir.Builder();
        builder.addCallback(new LoadingCallback());
        builder.addCallback(new EmptyCallback(R.string.data_not_available_now));
        builder.addCallback(new ErrorCallback());
        builder.addCallback(new NoNetErrorCallback());
        builder.addCallback(new TimeoutErrorCallback());
        builder.defaultCallback = LoadingCallback.class;
        loadService = new LoadSir(builder).register(findViewById(R.id.vote_content), new VoteReloadListener(this));
        // The request goes out only once loadService exists, because every callback that answers
        // it calls loadService; a missing extra passes null through as the key.
        mPresenter.loadVoteDetail(keyId);
    }

    @Override
    public void showVote(VoteData data) {
        loadService.showSuccess();
        titleView.setText(data.getTitle());
        // Rows are cleared first, so a second showVote replaces the options instead of adding to
        // them.
        optionsView.removeAllViews();
        for (VoteData.OptionsBean option : data.getOptions()) {
            TextView optionView = new TextView(this);
            optionView.setPadding(0, 16, 0, 16);
            // Each row reads as description then count, e.g. "Yes  (12)"; the 16 above and below
            // are raw pixels.
            optionView.setText(option.getOptionDesc() + "  (" + option.getCount() + ")");
            optionsView.addView(optionView);
        }
        // The comment bar gets the whole vote, with "vote_page" as its source.
        commentBottomView.setData(data, "vote_page", new VoteCommentListener(this));
    }

    @Override
    public void hideLoading() {
        loadService.showSuccess();
    }

    @Override
    public void showLoading2() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showNetworkError() {
        loadService.showCallback(NoNetErrorCallback.class);
    }

    @Override
    public void showServerError() {
        // A server error is shown with the timeout view; there is no separate server-error state.
        loadService.showCallback(TimeoutErrorCallback.class);
    }

    @Override
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }
}
