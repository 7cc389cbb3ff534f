/*
 * Stacks one full-width image per URL in a vertical LinearLayout with 8 dp gaps between them.
 * Tapping an image opens the photo activity at that position and submits an image-open report.
 * setUrlList rebuilds every child on each call. Clicks do anything only after
 * setPhotoClickListener has supplied a PhotoListCallback.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.PhotoListCallback;
import com.galviza.ad.NineTwoNineAdLayout;
import com.galviza.news.more.ke.R;

import java.util.List;

public class PhotoListView extends LinearLayout implements View.OnClickListener {
    
    public PhotoListClickListener photoClickListener;
    public List<String> imageUrls;
    /**
     * One LayoutParams instance shared by all children: full width, with adjustViewBounds letting
     * each height follow its image.
     */
    public final LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public PhotoListView(Context context) {
        super(context);
        init();
    }

    public PhotoListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setOrientation(VERTICAL);
        int dividerHeight = DimenUtils.dpToPx(8, getContext());
        GradientDrawable drawable = new GradientDrawable();
        // The drawable has a size but no color, so SHOW_DIVIDER_MIDDLE leaves empty 8 dp gaps
        // between images only.
        drawable.setSize(1, dividerHeight);
        setDividerDrawable(drawable);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void setPhotoClickListener(PhotoListClickListener clickListener) {
        this.photoClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // 点击监听事件
        int index = indexOfChild(v);
        if (photoClickListener != null) {
            // The listener must be a PhotoListCallback, whose fragment and article feed both the
            // activity start and the report; any other implementation fails this cast.
            PhotoListCallback callback = (PhotoListCallback) photoClickListener;
            MicroBlogDetailFragment fragment = callback.fragment;
            // The child index equals the position in imageUrls, because children are added in list
            // order.
            MicroBlogPhotoActivity.start(fragment.getContext(), callback.article, index);
            Report.Builder builder = new Report.Builder();
            builder.itemId = callback.article.id;
            builder.sourceType = "4";
            builder.sid = fragment.getSid(callback.article);
            builder.action = "action_image_open";
            builder.progress = callback.article.isOffline ? "Offline" : "Online";
            builder.referrer = "microblog_detail";
            ReportUtils.submitReport(builder.build());
        }
    }

    public void setUrlList(List<String> imageUrls, List<String> thumbnails) {
        // Stored even when null or empty, before the view is hidden.
        this.imageUrls = imageUrls;
        if (imageUrls == null || imageUrls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        removeAllViews();
        // New image views are created on every call, and thumbnails must be at least as long as
        // imageUrls.
        for (int i = 0; i < imageUrls.size(); i++) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            addView(imageView, itemLayoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(this);
            ImageLoader.loadWebpImage(getContext(), imageUrls.get(i), thumbnails.get(i), imageView, R.drawable.ic_default, R.drawable.ic_default);
        }
    }

    /**
     * Declares no methods; it serves only as the type that onClick casts.
     */
    public interface PhotoListClickListener {

    }

    private static class EmptyAdListener implements NineTwoNineAdLayout.OnAdClickListener {
        @Override
        public void onClick(@NonNull View view) {

        }
    }

    /**
     * No-op ad click listener; getAdListener returns this same instance each time.
     */
    public final NineTwoNineAdLayout.OnAdClickListener adListener = new EmptyAdListener();

    public NineTwoNineAdLayout.OnAdClickListener getAdListener() {
        return adListener;
    }
}
