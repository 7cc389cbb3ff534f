/*
 * Shows a post's photos as a grid of reused image views, with an optional "+ n" overlay for photos
 * that do not fit. setUrlList rebuilds the children and sets hasSevenPhotos. onMeasure and
 * onLayout then pick the height and each cell rectangle from the resulting child count and that
 * flag, so setUrlList, and setSingleImageSize for a single photo, must run before layout. Clicks
 * report the child index through PhotoClickListener.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.click.PhotoGroupLongClickHandler;
import app.ui.click.PhotoGroupLongClickListener;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.ForwardLongClickListener;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A customized photo grid container
 */

public class PhotoGroupView extends FrameLayout implements View.OnClickListener {

    public static final int PADDING = 0;

    /**
     * Height-to-width ratio used when exactly one child is measured. It stays 1 until
     * setSingleImageSize supplies a nonzero size.
     */
    public float mSingleImageRatio = 1f;
    public TopImageView mSingleImageView;
    /**
     * Cache of grid image views keyed by position 0-8. Views and their listeners are created once
     * and re-added on every setUrlList call. The single-image view is kept separately.
     */
    public final HashMap<Integer, ImageView> mImageViews = new HashMap<>(9);

    /**
     * Created lazily and reused. setUrlList adds it after the images, so it draws above them and
     * takes the next child index.
     */
    public FrameLayout mCountOverLay;
    public PhotoClickListener photoClickListener;
    /**
     * Set when exactly seven URLs arrive. It switches the view to five shown photos plus an
     * overlay, laid out as two cells over three.
     */
    public boolean hasSevenPhotos = false;

    public PhotoGroupView(Context context) {
        super(context);
    }

    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Deprecated
    public void setMaxPhotoNum(int maxPhotoNum) {
    }

    /**
     * 设置文章成比例时的高宽
     *
     * @param width           用于二次比例计算的宽，一般为实际宽度
     * @param height          用于二次比例计算的高，
     * @param scaleToRealSize true 直接使用高宽比，false 时比例最大为 1.25
     */
    public void setSingleImageSize(int width, int height, boolean scaleToRealSize) {
        // A zero side would divide by zero below, so the previous ratio is left unchanged.
        if (width == 0 || height == 0) {
            return;
        }

        // 是否为实际长度
        if (scaleToRealSize) {
            mSingleImageRatio = ((float) height) / ((float) width);
        } else {
            // E.g. width 1080 and height 1920 give 1.78, capped to 1.25, so a view 900 px wide
            // becomes 1125 px tall.
            float ratio = ((float) height) / ((float) width);
            if (ratio > 1.25f) {
                // 最大比例为 1.25
                ratio = 1.25f;
            }
            mSingleImageRatio = ratio;
        }
    }

    /**
     * 设置图片链接
     *
     * @param urls list url
     */
    public void setUrlList(List<String> urls, List<String> thumbnails) {
        // Null or empty hides the view without touching its current children.
        if (urls == null || urls.isEmpty()) {
            // 隐藏 View
            setVisibility(GONE);
            return;
        }

        // 显示 View
        setVisibility(VISIBLE);
        // Views are detached and re-added on each call because the child count and order drive
        // measuring, layout and click indexes.
        removeAllViews();
        hasSevenPhotos = urls.size() == 7;

        if (urls.size() == 1) {
            // 单张图片， 设置大图
            if (mSingleImageView == null) {
                mSingleImageView = new TopImageView(getContext());
                mSingleImageView.setOnClickListener(this);
                mSingleImageView.setOnLongClickListener(new PhotoGroupLongClickListener(this));
            }

            this.addView(mSingleImageView);
            // thumbnails is read with the same index, so it must be at least as long as the shown
            // part of urls.
            ImageLoader.loadWebpImage(getContext(), urls.get(0), thumbnails.get(0), mSingleImageView, R.drawable.ic_default, R.drawable.ic_default);
        } else {
            // 多张图片
            int limit = 9;
            // Seven photos show only five cells plus an overlay reading "+ 2"; any other count
            // shows up to nine.
            if (hasSevenPhotos) {
                limit = 5;
            }
            for (int i = 0; i < urls.size() && i < limit; i++) {
                // Reuse the cached view for this position. New views get their listeners here,
                // only once.
                ImageView iv = this.mImageViews.get(i);

                if (iv == null) {
                    iv = new TopImageView(getContext());
                    this.mImageViews.put(i, iv);

                    iv.setOnClickListener(this);
                    iv.setOnLongClickListener(new PhotoGroupLongClickHandler(this));
                }

                this.addView(iv);
                ImageLoader.loadWebpImage(getContext(), urls.get(i), thumbnails.get(i), iv, R.drawable.ic_default, R.drawable.ic_default);
            }

            // More than nine URLs, e.g. twelve, show nine cells plus "+ 3".
            if (hasSevenPhotos || urls.size() > 9) {
                // 图片为七张或多于九张时，显示 overlay
                if (mCountOverLay == null) {
                    mCountOverLay = new FrameLayout(getContext());
                    LayoutParams textLp = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    textLp.gravity = Gravity.CENTER;
                    mCountOverLay.setBackgroundResource(R.drawable.shape_light_dark_rect_6);
                    TextView tv = new AppCompatTextView(getContext());
                    tv.setShadowLayer(0, 0, 1, Color.parseColor("#64000000"));
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(24);
                    tv.setGravity(Gravity.CENTER);
                    mCountOverLay.setOnClickListener(this);
                    mCountOverLay.setOnLongClickListener(new ForwardLongClickListener(1, this));
                    mCountOverLay.addView(tv, textLp);
                    tv.setText(String.format(Locale.US, "+ %d", urls.size() - limit));
                } else {
                    // The text is reset here because the remaining count can differ on each call.
                    TextView tv = (TextView) mCountOverLay.getChildAt(0);
                    tv.setText(String.format(Locale.US, "+ %d", urls.size() - limit));
                }

                this.addView(mCountOverLay);
            }
        }

        requestLayout();
    }

    /**
     * The index is the child position. Images map to their photo index, and the overlay, added
     * last, reports 5 or 9, which is the first photo not shown.
     */
    @Override
    public void onClick(View v) {
        // 点击监听事件
        int index = indexOfChild(v);
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(index);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cap leaves out the overlay, both for seven photos (5 images + overlay = 6 children →
        // 5) and for more than nine (10 → 9).
        int imageChildCount = Math.min(getChildCount(), hasSevenPhotos ? 5 : 9);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight;

        switch (imageChildCount) {
            case 1:
                maxHeight = (int) (maxWidth * mSingleImageRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                break;
            // Heights match the rows that onLayout draws: two cells make one half-width row, four
            // make two such rows.
            case 2:
            case 4:
                // 图片为两张或者四张时，固定高度为 1:2 宽
                maxHeight = maxWidth / 2;
                if (imageChildCount == 4) {
                    // 图片为四张，固定 1:1 大小
                    maxHeight = maxWidth;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                break;
            // Five cells are a row of two half-width squares (width/2) over a row of three
            // (width/3), 5/6 of the width in total. Eight cells add a second row of three, giving
            // 7/6.
            case 5:
            case 6:
            case 8:
                // 图片为五张或六张或八张时
                if (imageChildCount == 5 || (imageChildCount == 6 && hasSevenPhotos)) {
                    maxHeight = (int) (maxWidth * 5f / 6f);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                    break;
                } else if (imageChildCount == 8) {
                    maxHeight = (int) (maxWidth * 7f / 6f);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                    break;
                }
            // Reached for 3 and 9 cells, and by fall-through from case 6 when hasSevenPhotos is
            // false. The height is ceil(count/3) rows of width/3, with the width divided first,
            // e.g. width 900 and six cells give 2 * 300 = 600. Zero children give (0-1)/3 = 0 in
            // Java, so one row.
            default:
                // 默认按宽度的 1/3 排列
                // ex. 3张图，高度为三分之一
                //     7张图，高度为三分之一 * 3
                maxHeight = (imageChildCount - 1) / 3 + 1;     // 行数
                maxHeight *= maxWidth / 3;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // paddingPixes is taken off each cell edge, so neighbouring cells are separated by twice
        // this value.
        final int paddingPixes = b_2.f(getContext(), 1.3f);

        // Unlike onMeasure, this count includes the overlay, so 6 children with hasSevenPhotos
        // means five images plus the overlay.
        int imageChildCount = this.getChildCount();
        int width = this.getWidth();

        if (imageChildCount == 1) {
            // 单张图，按照显示宽度显示图片
            this.getChildAt(0).layout(PADDING, PADDING, this.getWidth(), this.getHeight());
        } else if (imageChildCount == 2 || imageChildCount == 4) {
            // 按照2x2或者1x2的格式显示图片
            layoutGrid(paddingPixes, imageChildCount, width);
        } else if (imageChildCount == 5 || (imageChildCount == 6 && hasSevenPhotos) || imageChildCount == 8) {
            // The first two children fill a top row of two half-width squares. The rest go in rows
            // of three below it, starting at y = width/2.
            layoutGrid(paddingPixes, 2, width);

            int imageWidth = width / 3;
            int imageHeight = width / 2;

            int i = 2;
            while (i < imageChildCount) {
                View childView = this.getChildAt(i);
                // index = i + 1 shifts the column so child 2 lands in column 0: children 2, 3 and
                // 4 fill columns 0-2 of row 0, and children 5, 6 and 7 fill row 1.
                int index = i + 1;
                int col = index % 3;
                int row = (i - 2) / 3;

                int left_ = 0;
                int top_ = imageHeight + row * imageWidth + paddingPixes;
                int right_ = 0;
                int bottom_ = imageHeight + (row + 1) * imageWidth - paddingPixes;

                if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                    // 右往左
                    left_ = width - (col + 1) * imageWidth + paddingPixes;
                    right_ = width - col * imageWidth - paddingPixes;
                } else {
                    // 左往右
                    left_ = imageWidth * col + paddingPixes;
                    right_ = imageWidth * (col + 1) - paddingPixes;
                }

                childView.layout(left_, top_, right_, bottom_);

                i = index;
            }

            // The loop first put the overlay, child 5, in row 1 column 0. This moves it onto child
            // 4's cell, the last visible photo, which is the leftmost cell in RTL and the
            // rightmost otherwise.
            if (hasSevenPhotos) {
                View childView = this.getChildAt(5);
                if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                    // 右往左
                    childView.layout(paddingPixes, imageHeight + paddingPixes, imageWidth - paddingPixes, imageHeight + imageWidth - paddingPixes);
                } else {
                    // 左往右
                    childView.layout(imageWidth * 2 + paddingPixes, imageHeight + paddingPixes, imageWidth * 3 - paddingPixes, imageHeight + imageWidth - paddingPixes);
                }

            }
        } else {
            // 按照方形的格式显示图片
            int imageWidth = width / 3;

            // Covers 3 children, 6 without the seven-photo flag, 9, and 10. Only the first nine
            // children get a square cell in this loop.
            for (int i = 0; i < imageChildCount && i < 9; i++) {
                View childView = this.getChildAt(i);
                int row = i / 3;
                int col = i % 3;

                int left_ = 0;
                int top_ = row * imageWidth + paddingPixes;
                int right_ = 0;
                int bottom_ = (row + 1) * imageWidth - paddingPixes;

                if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                    // 右往左
                    left_ = width - (col + 1) * imageWidth + paddingPixes;
                    right_ = width - col * imageWidth - paddingPixes;
                } else {
                    // 左往右
                    left_ = imageWidth * col + paddingPixes;
                    right_ = imageWidth * (col + 1) - paddingPixes;
                }

                childView.layout(left_, top_, right_, bottom_);
            }

            // Ten children means nine images plus the overlay, which is stacked on the ninth cell
            // at row 2, column 2 (mirrored in RTL).
            if (imageChildCount == 10) {
                View childView = this.getChildAt(9);

                int top_ = 0;
                int left_ = 0;
                int right_ = 0;
                int bottom_ = 0;

                if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                    // 右往左
                    left_ = width - 3 * imageWidth + paddingPixes;
                    top_ = 2 * imageWidth + paddingPixes;
                    right_ = width - 2 * imageWidth - paddingPixes;
                    bottom_ = 3 * imageWidth - paddingPixes;
                } else {
                    // 左往右
                    left_ = 2 * imageWidth + paddingPixes;
                    top_ = 2 * imageWidth + paddingPixes;
                    right_ = 3 * imageWidth - paddingPixes;
                    bottom_ = 3 * imageWidth - paddingPixes;
                }

                childView.layout(left_, top_, right_, bottom_);
            }
        }
    }

    /**
     * 2x2或者1x2的格式
     */
    public final void layoutGrid(int paddingPixes, int imageChildCount, int width) {
        // Cells are squares of width/2 filled in rows of two, so two children make one row and
        // four make two.
        int contentWidth = width / 2;

        for (int i = 0; i < imageChildCount; i++) {
            View childView = this.getChildAt(i);
            int row = i / 2;
            int col = i % 2;

            int left = 0;
            int top = row * contentWidth + paddingPixes;
            int right = 0;
            int bottom = (row + 1) * contentWidth - paddingPixes;

            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // 右往左
                left = width - (col + 1) * contentWidth + paddingPixes;
                right = width - col * contentWidth - paddingPixes;
            } else {
                left = col * contentWidth + paddingPixes;
                right = (col + 1) * contentWidth - paddingPixes;
            }

            childView.layout(left,
                    top,
                    right,
                    bottom);
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(int position);
    }

    public void setPhotoClickListener(PhotoClickListener clickListener) {
        this.photoClickListener = clickListener;
    }
}
