/*
 * Region under an article that shows the like state and routes taps. setData or updateLikeState
 * paint the count and the toggle, a like tap sends a sync request and tells the listener, and
 * share taps use the activity and circle given earlier. setActivity must get a non-null activity
 * before sharing works and before the lifecycle observer starts listening, and setData must supply
 * a circle. The like fields hold the last state shown, and the next tap flips like.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.circle.ICircle;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.DrawableUtils;
import app.util.ShareUtils;
import likesync.LikeSyncManager;

/**
 * The like toggle, its count and four share buttons under an article, a podcast or a vote. Taps
 * go to the ActionListener; the like state itself follows the StateEvents that the like sync
 * posts (see NewsDetailLifecycleObserver).
 */
public class NewsDetailShareLikeRegionView extends RelativeLayout implements View.OnClickListener {

    /** What the page reports for a like toggle and a share tap. */
    public interface ActionListener {
        void onLikeChanged(boolean like);

        void onShareClicked();
    }

    /**
     * topicId, likeCount and like are the last values passed to updateLikeState; a like tap reads
     * like and topicId from here.
     */
    public String topicId;
    public int likeCount;
    public boolean like;
    public final ImageView likeImage;
    public final LinearLayout likeContainer;
    public final TextView likeCountView;
    public FragmentActivity activity;
    public ICircle circle;
    public ActionListener actionListener;

    public NewsDetailShareLikeRegionView(Context context) {
        this(context, null);
    }

    public NewsDetailShareLikeRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as parent, so the layout's children become this view's children
        // before the lookups below.
        inflate(context, R.layout.layout_share, this);
        findViewById(R.id.img_share_facebook).setOnClickListener(this);
        findViewById(R.id.img_share_whatsapp).setOnClickListener(this);
        findViewById(R.id.img_share_twitter).setOnClickListener(this);
        findViewById(R.id.img_share_more).setOnClickListener(this);
        likeImage = findViewById(R.id.img_like);
        likeImage.setOnClickListener(this);
        likeContainer = findViewById(R.id.like_container);
        likeContainer.setOnClickListener(this);
        likeCountView = findViewById(R.id.tv_like_count);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Subscribes the like state to the activity's lifecycle; null leaves sharing off too. */
    public void setActivity(@Nullable FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // The observer starts the subscription on the first lifecycle event it receives, which
        // arrives as soon as it is added.
        activity.getLifecycle().addObserver(new NewsDetailLifecycleObserver(this));
    }

    public void setData(ICircle circle) {
        this.circle = circle;
        // A null circle is stored as well, which turns sharing off, while the like state on screen
        // is left as it was.
        if (circle == null) {
            return;
        }
        // Any like value other than the string "1", including null, counts as not liked.
        updateLikeState(circle.getTopicId(), circle.getLikeNum(), "1".equals(circle.getLike()));
    }

    /** Shows the like flag and count; a count of zero or less shows the plain label. */
    public void updateLikeState(String topicId, int likeCount, boolean like) {
        this.topicId = topicId;
        this.likeCount = likeCount;
        this.like = like;
        // Liked uses white for both the text and the icon; unliked uses the other color.
        int likeColor = Color.parseColor(like ? "#ffffff" : "#ff3a4f");
        likeCountView.setTextColor(likeColor);
        Drawable drawable = DrawableUtils.getTintedDrawable(getContext(), R.drawable.ic_news_like_full, likeColor);
        likeImage.setImageDrawable(drawable);
        likeContainer.setSelected(like);
        // Example: a count of 0 or -3 shows the like label instead of a number.
        likeCountView.setText(likeCount > 0 ? DisplayFormatter.formatCountK(likeCount) : getContext().getString(R.string.like));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_like || id == R.id.like_container) {
            // Only the request is made here; the view changes when the StateEvent comes back.
            boolean target = !like;
            LikeSyncManager.getInstance().syncLike(topicId, target, null);
            if (actionListener != null) {
                actionListener.onLikeChanged(target);
            }
            return;
        }
        // Share taps need both an activity and a circle; without either they do nothing, and the
        // listener is not told.
        if (activity == null || circle == null) {
            return;
        }
        // Each app button passes its app's package name. The last branch covers the more button,
        // which opens the share dialog instead.
        if (id == R.id.img_share_facebook) {
            ShareUtils.shareToApp(activity, circle, "com.facebook.katana");
        } else if (id == R.id.img_share_twitter) {
            ShareUtils.shareToApp(activity, circle, "com.twitter.android");
        } else if (id == R.id.img_share_whatsapp) {
            ShareUtils.shareToApp(activity, circle, "com.whatsapp");
        } else {
            ShareUtils.showShareDialog(activity.getSupportFragmentManager(), circle);
        }
        if (actionListener != null) {
            actionListener.onShareClicked();
        }
    }
}
