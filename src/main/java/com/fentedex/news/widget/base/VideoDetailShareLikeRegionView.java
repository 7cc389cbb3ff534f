/*
 * Shows share buttons and a like toggle with its count for one video item. setData loads topic id,
 * count and like flag from an ICircle, and setActivity registers a lifecycle observer that
 * subscribes a VideoLikeConsumer to StateEvents on create and disposes it on destroy. A like click
 * only asks LikeSyncManager to sync the toggled state and submits a report; the shown like and
 * count change through that consumer, which calls updateLike and updateLikeCount. Share clicks
 * read both the activity and the circle, so setActivity and setData must run first.
 */
package com.fentedex.news.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.circle.ICircle;
import com.galviza.news.more.ke.R;

import app.model.event.StateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

import java.util.concurrent.ThreadPoolExecutor;

import app.util.DisplayFormatter;

import likesync.LikeSyncManager;

import pagestack.PageStack;

import app.util.DrawableUtils;
import app.util.ShareUtils;

public class VideoDetailShareLikeRegionView extends RelativeLayout implements View.OnClickListener {

    /**
     * Key that incoming StateEvents are matched against; copied from the circle in setData.
     */
    public String topicId;
    public int likeCount;
    /**
     * Current liked state. A click sends its opposite, and VideoLikeConsumer compares events
     * against it before updateLike overwrites it.
     */
    public boolean like;
    public ImageView likeImage;
    public LinearLayout likeContainer;
    public ImageView shareFacebook;
    public ImageView shareTwitter;
    public ImageView shareWhatsapp;
    public ImageView shareMore;
    public TextView likeCountView;

    public FragmentActivity activity;
    public ICircle circle;

    /**
     * Holds the StateEvent subscription made in the lifecycle observer; released in the activity's
     * onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public VideoDetailShareLikeRegionView(Context context) {
        this(context, null);
    }

    public VideoDetailShareLikeRegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDetailShareLikeRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the share layout into this view, so each findViewById below searches the
        // inflated children.
        View layoutInflater = inflate(getContext(), R.layout.layout_share, this);
        shareFacebook = findViewById(R.id.img_share_facebook);
        shareWhatsapp = findViewById(R.id.img_share_whatsapp);
        shareTwitter = findViewById(R.id.img_share_twitter);
        shareFacebook.setOnClickListener(this);
        shareWhatsapp.setOnClickListener(this);
        shareTwitter.setOnClickListener(this);
        shareMore = findViewById(R.id.img_share_more);
        shareMore.setOnClickListener(this);
        likeImage = findViewById(R.id.img_like);
        likeImage.setOnClickListener(this);
        likeCountView = findViewById(R.id.tv_like_count);
        likeContainer = findViewById(R.id.like_container);
        likeContainer.setOnClickListener(this);
        layoutInflater.findViewById(R.id.img_like).setOnClickListener(this);

        Drawable drawableFacebook = AppCompatResources.getDrawable(getContext(), R.drawable.icon_facebook);
        Drawable drawableTwitter = AppCompatResources.getDrawable(getContext(), R.drawable.icon_twitter);
        Drawable drawableWhatsApp = AppCompatResources.getDrawable(getContext(), R.drawable.icon_whatsapp);
        Drawable drawableMore = AppCompatResources.getDrawable(getContext(), R.drawable.icon_more);

        // Each icon is replaced only when its drawable resolves; otherwise the image from the
        // layout stays.
        if (drawableFacebook != null) {
            shareFacebook.setImageDrawable(drawableFacebook);
        }
        if (drawableTwitter != null) {
            shareTwitter.setImageDrawable(drawableTwitter);
        }
        if (drawableWhatsApp != null) {
            shareWhatsapp.setImageDrawable(drawableWhatsApp);
        }
        if (drawableMore != null) {
            shareMore.setImageDrawable(drawableMore);
        }
    }

    private void setLike(boolean like) {
        this.like = like;
        // White text and heart when liked, red when not; the container's selected state follows
        // the same flag.
        int likeColor = Color.parseColor(like ? "#ffffff" : "#ff3a4f");
        likeCountView.setTextColor(likeColor);
        Drawable drawable = DrawableUtils.getTintedDrawable(getContext(), R.drawable.ic_news_like_full, likeColor);
        likeImage.setImageDrawable(drawable);
        likeContainer.setSelected(like);
    }

    private void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        // Zero or negative counts show the localized like label instead of a number; positive
        // counts go through formatCountK.
        if (likeCount > 0) {
            likeCountView.setText(DisplayFormatter.formatCountK(likeCount));
        } else {
            likeCountView.setText(getContext().getString(R.string.like));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_like || id == R.id.like_container) {
            // Sends the toggled state without changing like or likeCount here; the view only
            // redraws when a matching StateEvent later reaches VideoLikeConsumer.
            boolean like = !this.like;
            LikeSyncManager.getInstance().syncLike(topicId, like, null);

            Report.Builder builder = new Report.Builder();
            // circle must already be set by setData, since its id, sid and offline flag are read
            // without a null check.
            builder.id = circle.getId();
            builder.type = "1";
            builder.sid = circle.getSid();
            builder.action = like ? "action_like" : "action_unlike";
            builder.offlineState = circle.isOffline() ? "Offline" : "Online";
            // source is "push" only when PageStack reports a push page; otherwise it stays null.
            builder.source = PageStack.getInstance().isPushPage() ? "push" : null;
            builder.page = "video_detail";
            androidx.core.os.ReportHelpers.submit(builder);
        } else if (id == R.id.img_share_facebook) {
            // Each share button targets one app by package name and uses the activity set through
            // setActivity.
            ShareUtils.shareToApp(activity, circle, "com.facebook.katana");
        } else if (id == R.id.img_share_twitter) {
            ShareUtils.shareToApp(activity, circle, "com.twitter.android");
        } else if (id == R.id.img_share_whatsapp) {
            ShareUtils.shareToApp(activity, circle, "com.whatsapp");
        } else if (id == R.id.img_share_more) {
            ShareUtils.showShareDialog(activity.getSupportFragmentManager(), circle);
        }
    }

    private void setLifecycle(Lifecycle lifecycle) {
        // LifecycleRegistry replays past events to a newly added observer, so onCreate still runs
        // when the activity is already created. Each call adds another observer and another
        // subscription, so call it once per view.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public final void onCreate(@NonNull LifecycleOwner owner) {
                Flowable events = RxEventBus.Holder.INSTANCE.observeEvents(StateEvent.class);
                ThreadPoolExecutor executor = RxExecutors.executor;
                // observeOn moves delivery to the main thread, where the consumer can change
                // views.
                disposables.add(
                        events.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new VideoLikeConsumer(VideoDetailShareLikeRegionView.this)));
            }

            @Override
            public final void onDestroy(@NonNull LifecycleOwner owner) {
                RxEventBus.unsubscribe(disposables);
            }
        });
    }

    public void setData(ICircle circle) {
        this.circle = circle;
        topicId = circle.getTopicId();
        setLikeCount(circle.getLikeNum());
        // Only the exact string "1" counts as liked; null or any other value shows unliked. The
        // count is set first and the flag second, and the flag also recolors the count text.
        setLike("1".equals(circle.getLike()));
    }

    public void setActivity(@Nullable FragmentActivity activity) {
        // A null activity is ignored, which leaves both the subscription and the activity unset.
        if (activity == null) {
            return;
        }
        setLifecycle(activity.getLifecycle());
        this.activity = activity;
    }

    // Gives the like-state consumer access to the private setters.
    public static void updateLike(VideoDetailShareLikeRegionView view, boolean like) {
        view.setLike(like);
    }

    /**
     * Lets VideoLikeConsumer redraw the count after it has changed likeCount directly.
     */
    public static void updateLikeCount(VideoDetailShareLikeRegionView view, int likeCount) {
        view.setLikeCount(likeCount);
    }
}
