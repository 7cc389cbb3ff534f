/*
 * The header data comes from a server call started in onCreate, while the fragment loads the audio
 * list from the author id it receives as ARG_AUTHOR_ID. Follow and audio events from the app-wide
 * event bus are observed on the main thread for the page's lifetime. The follow button does
 * nothing until author has loaded. Every subscription, including the header request, is held in
 * one CompositeDisposable and disposed in onDestroy.
 */
package com.fentedex.news.listening.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.RunnableTask3;
import com.fentedex.news.base.NewsBaseActivity;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.fragment.FragmentActionConsumer;
import com.fentedex.news.listening.fragment.PodcastAuthorListFragment;
import com.fentedex.news.listening.widget.AudioPlayerView;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.ReadMoreTextView;
import com.galviza.news.more.ke.R;
import com.google.android.material.appbar.AppBarLayout;

import app.dorrinor.DelegatingHandler;
import app.listening.AudioEvent;
import app.model.event.FollowLabelEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import playlist.PodcastAuthorExpandListener;

/**
 * A podcast author's page: the author's header (logo, name, description, subscribe button) over
 * the list of the author's audio.
 */
public class PodcastAuthorActivity extends NewsBaseActivity {
    public String authorId;
    /**
     * Null until the header response arrives; until then taps on the follow button and follow
     * events change nothing.
     */
    public FollowLabelData author;
    public AppBarLayout appBarLayout;
    /** The app bar's height with a two-line description; 0 until first measured. */
    public int appBarHeight;
    public View headerView;
    public ImageView logoView;
    public TextView nameView;
    public ReadMoreTextView descriptionView;
    public FollowButton followButton;
    public AudioPlayerView audioPlayerView;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The entry point for opening an author. A non-activity context, such as an application or a
     * service, needs NEW_TASK to start an activity.
     */
    public static void start(Context context, String authorId) {
        Intent intent = new Intent(context, PodcastAuthorActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("author_id", authorId);
        context.startActivity(intent);
    }

    /** A follow change of this author, made anywhere, is shown on the button. */
    public static void handleFollowEvent(PodcastAuthorActivity activity, FollowLabelEvent event) {
        // The event is matched against authorId from the intent, not against the loaded author's
        // id. If no author has loaded yet, the event is dropped. Both the stored author and the
        // button are updated, so the two stay in agreement.
        if (event.labelData != null && activity.author != null && TextUtils.equals(event.labelData.id, activity.authorId)) {
            activity.author.isFollowed = event.labelData.isFollowed;
            activity.followButton.setFollowed(event.labelData.isFollowed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_author);
        authorId = getIntent().getStringExtra("author_id");
        appBarLayout = findViewById(R.id.app_bar_layout);
        headerView = findViewById(R.id.header_layout);
        logoView = findViewById(R.id.iv_logo);
        nameView = findViewById(R.id.tv_name);
        descriptionView = findViewById(R.id.tv_desc);
        followButton = findViewById(R.id.follow_button);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        followButton.setFollowingString(getString(R.string.btn_subscribed), getString(R.string.btn_subscribe));
        // Taps that come before the header has loaded do nothing.
        followButton.setFollowListener(button -> {
            if (author != null) {
                FollowManager.getInstance().toggleFollow(author, null);
            }
        });
        // The expand callback needs the app bar's CoordinatorLayout params; if the params are of
        // another kind, the description gets no callback.
        if (appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            descriptionView.setCallBack(new PodcastAuthorExpandListener(this, (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()));
        }
        // Posted, so it runs on a later pass of the main loop instead of inside onCreate.
        headerView.post(new RunnableTask3(this, 2));

        // Only on first creation. After recreation the fragment manager restores the list, so it
        // is not replaced again.
        if (savedInstanceState == null) {
            PodcastAuthorListFragment fragment = new PodcastAuthorListFragment();
            Bundle args = new Bundle();
            args.putString("ARG_AUTHOR_ID", authorId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contents, fragment).commit();
        }

        RxEventBus bus = RxEventBus.getInstance();
        disposables.add(bus.observeEvents(FollowLabelEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentActionConsumer(this, 1)));
        disposables.add(bus.observeEvents(AudioEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelegatingHandler(this, 1)));
        // Started only after both event subscriptions are in place.
        refreshAuthorInfo();
    }

    /** Loads the author's header from the server; a failure leaves the header as it was. */
    public void refreshAuthorInfo() {
        // With no id there is no request, and the header stays empty.
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread. It is
        // added to disposables, so destroying the page cancels it.
        disposables.add(ApiClient.create(ApiService.class).getAuthorDetails(authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAuthor, Throwable::printStackTrace));
    }

    private void showAuthor(BaseResponse<FollowLabelData> response) {
        FollowLabelData data = response.data;
        // A response without data, or one that arrives while the activity is finishing, leaves the
        // views untouched.
        if (data == null || isFinishing()) {
            return;
        }
        author = data;
        nameView.setText(data.name);
        descriptionView.setText(data.desc);
        followButton.setFollowed(data.isFollowed);
        // With no logo, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.logo)) {
            Glide.with(this).load(data.logo).into(logoView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also cancels a header request still in flight, so showAuthor cannot run on a
        // destroyed page.
        disposables.dispose();
    }
}
