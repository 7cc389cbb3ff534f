/*
 * Shows one microblog post and keeps it current. onCreate reads the post, sid and channel id from
 * the arguments and subscribes to state, topic, comment and text events on the shared RxEventBus,
 * delivered on the main thread. onDestroy disposes all of these subscriptions together.
 * onCreateView finds the views and calls bindArticle, which fills every part from the current
 * article. updateArticle swaps in a new article and rebinds only when a view exists. collapse and
 * expand toggle the overlay that covers the post.
 */
package com.fentedex.news.microblog.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.adapter.CallbackDispatcher;
import com.fentedex.news.adapter.MidRefreshClickListener;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.data.HashTag;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.activity.TopicActionClickListener;
import com.fentedex.news.follow.homepage.MultiClickListener;
import com.fentedex.news.fragment.FragmentEventConsumer;
import com.fentedex.news.fragment.FragmentUpdateConsumer;
import com.fentedex.news.microblog.ui.view.PhotoListView;
import com.fentedex.news.widget.BottomActionView;
import com.galviza.news.more.ke.R;
import com.google.gson.Gson;
import com.news.publication.widget.OriginContentLayout;

import app.football.callback.SelectTeamSuccessHandler;
import app.model.event.StateEvent;
import app.model.event.TextEvent;
import app.model.event.TopicEvent;
import event.CommentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The post itself on the microblog detail page: its text with clickable hashtags, photos, the
 * reposted content, its special coverage, related topics and tribe, and the like / comment / repost
 * / share bar, kept in step with the events of other screens.
 */
public class MicroBlogDetailFragment extends NewsBaseFragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Set from the arguments and replaced by updateArticle; bindArticle does nothing while it is
     * null.
     */
    public ListArticle article;
    /**
     * The sid the page was opened with, which getSid falls back to when the post has none.
     */
    public String sid;
    public String channelId;

    public TextView titleView;
    public PhotoListView photoListView;
    public OriginContentLayout originContentView;
    public TextView coverageView;
    public LinearLayout relatedTopicsView;
    public TextView tribeView;
    public BottomActionView statusView;
    public View overlayView;

    /**
     * Holds the four event-bus subscriptions so that onDestroy can end them all at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** False while the page's header is collapsed past 80%. */
    public boolean expanded = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments all three fields stay null, and bindArticle then leaves the views
        // unfilled.
        if (args != null) {
            article = args.getParcelable("article");
            sid = args.getString("sid");
            channelId = args.getString("channel_id");
        }
        RxEventBus bus = RxEventBus.getInstance();
        // The subscriptions start in onCreate rather than onCreateView, so events arrive for the
        // fragment's whole life, even while it has no view, until onDestroy disposes them.
        disposables.add(bus.observeEvents(StateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentEventConsumer(this, 2)));
        disposables.add(bus.observeEvents(TopicEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentUpdateConsumer(this, 2)));
        disposables.add(bus.observeEvents(CommentEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 2)));
        disposables.add(bus.observeEvents(TextEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SelectTeamSuccessHandler(this, 3)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_micro_blog_detail, container, false);
        titleView = view.findViewById(R.id.tv_micro_title);
        photoListView = view.findViewById(R.id.micro_photo_list);
        originContentView = view.findViewById(R.id.micro_origin_content);
        coverageView = view.findViewById(R.id.tv_micro_coverage);
        relatedTopicsView = view.findViewById(R.id.micro_related_topics);
        tribeView = view.findViewById(R.id.tv_micro_tribe);
        statusView = view.findViewById(R.id.micro_status_view);
        overlayView = view.findViewById(R.id.micro_overlay);
        overlayView.setOnClickListener(new TopicActionClickListener(this, 2));
        // Binding here depends on every view field above already being set, because bindArticle
        // uses them without null checks.
        bindArticle();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, none of the event consumers is called again for this fragment.
        disposables.dispose();
    }

    /** Shows a newer copy of the post (after a refresh of the page). */
    public void updateArticle(ListArticle article, boolean isAutoRefresh) {
        this.article = article;
        // Before onCreateView the views are null, so only the field is updated here, and
        // onCreateView binds the new article later.
        if (getView() != null) {
            bindArticle();
        }
    }

    /** The collapsed form: the overlay covers the post until it is tapped or the header opens. */
    public void collapse() {
        // overlayView is null until onCreateView runs, so calling this earlier has no effect.
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /** The expanded form: the post is shown without the overlay. */
    public void expand() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /** The post's own sid, or the one the page was opened with. */
    public String getSid(ListArticle article) {
        // A post whose sid is "a1" gives "a1"; a post with a null or empty sid, or no post at all,
        // gives the page's sid field.
        return article != null && !TextUtils.isEmpty(article.sid) ? article.sid : sid;
    }

    public void bindArticle() {
        // Reads the field once, so the whole bind uses a single article even if the field changes
        // during the bind.
        ListArticle data = article;
        if (data == null) {
            return;
        }
        titleView.setText(buildTitle(data));
        // Without LinkMovementMethod, the ClickableSpan hashtags in the title would not receive
        // taps.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());

        photoListView.setPhotoClickListener(new PhotoListCallback(this, data));
        photoListView.setUrlList(data.imgUrls, data.imgUrls);

        if (data.originContent != null) {
            originContentView.setVisibility(View.VISIBLE);
            // The publication module keeps its own article type; the post is handed over as JSON,
            // as the repost screen receives it.
            Gson gson = new Gson();
            originContentView.setMdata(gson.fromJson(gson.toJson(data.originContent),
                    com.news.publication.data.repost.ListArticle.class));
            originContentView.setOnClickListener(new OriginContentClickListener(this, data));
        } else {
            originContentView.setVisibility(View.GONE);
        }

        // The coverage row appears only when the coverage object exists and its title is
        // non-empty.
        if (data.specialCoverageVO != null && !TextUtils.isEmpty(data.specialCoverageVO.getTitle())) {
            coverageView.setVisibility(View.VISIBLE);
            coverageView.setText(data.specialCoverageVO.getTitle());
            coverageView.setOnClickListener(new MultiClickListener(1, this, data));
        } else {
            coverageView.setVisibility(View.GONE);
        }

        // Cleared first so that a rebind after updateArticle does not stack the new topic rows
        // under the old ones.
        relatedTopicsView.removeAllViews();
        if (data.relatedTopics != null) {
            for (RelatedTopicsBean topic : data.relatedTopics) {
                TextView topicView = new TextView(getContext());
                // Each topic gets its own row prefixed with "#", so the topic name News shows as
                // "#News"; setPadding takes raw pixels, not dp.
                topicView.setText("#" + topic.getTopicName());
                topicView.setPadding(0, 8, 0, 8);
                topicView.setOnClickListener(new MidRefreshClickListener(1, this, topic));
                relatedTopicsView.addView(topicView);
            }
        }

        if (data.tribeInfo != null) {
            tribeView.setVisibility(View.VISIBLE);
            tribeView.setText(data.tribeInfo.name);
            tribeView.setOnClickListener(new TribeClickListener(this, data.tribeInfo));
        } else {
            tribeView.setVisibility(View.GONE);
        }

        // Rebound on every bindArticle so the action bar reflects the article currently shown.
        statusView.bindData(data, "microblog_detail", getActivity(), "microblog_detail");
    }

    /** The post text; each hashtag span (start, length) opens its topic. */
    public CharSequence buildTitle(ListArticle data) {
        // A null title gives an empty builder, so the range check below then skips every hashtag.
        String text = data.title == null ? "" : data.title;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (data.hashTag != null) {
            for (HashTag tag : data.hashTag) {
                int start = tag.getStart();
                // End is exclusive: a tag with start 3 and length 4 covers characters 3 to 6, and
                // end is 7.
                int end = start + tag.getLength();
                // Tags that are negative, empty or reach past the text are skipped, because
                // setSpan would throw on such a range.
                if (start < 0 || end > text.length() || start >= end) {
                    continue;
                }
                // A new listener is made for each tag and captured by its span, so each span opens
                // its own tag.
                final FollowTagClickListener listener = new FollowTagClickListener(this, tag);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        listener.onClick();
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
