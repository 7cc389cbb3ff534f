/*
 * Row view with a left icon, a text, a right icon, a new-item marker and a progress bar,
 * configured from XML attributes or through setters. Each setter first stores its value in a field
 * and touches child views only once initialized is true. The constructor sets that flag after
 * inflating and then replays every stored value through the setters. Resource ids use -1 for none,
 * which leaves the matching view as the layout defines it.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

public class CommonListView extends RelativeLayout {

    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView newIcon;
    public TextView contentText;
    public ProgressBar progressBar;
    public int leftImageRes;
    public int rightImageRes;
    public int contentTextRes;
    public boolean isLoading = false;
    public boolean newsVisible = false;
    public boolean initialized = false;

    public CommonListView(Context context) {
        this(context, null);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute indices are 0 text, 1 left image, 2 left icon size and 3 right image; missing
        // ids read as -1 and a missing size as 0.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CommonListView);
        leftImageRes = a.getResourceId(1, -1);
        rightImageRes = a.getResourceId(3, -1);
        contentTextRes = a.getResourceId(0, -1);

        float leftIconSize = a.getDimension(2, 0);
        // The TypedArray is recycled once all values are read, before inflation.
        a.recycle();

        inflate(context, R.layout.layout_common_list, this);
        leftImage = findViewById(R.id.left_icon);
        rightImage = findViewById(R.id.right_icon);
        contentText = findViewById(R.id.content_text);
        newIcon = findViewById(R.id.new_icon);
        progressBar = findViewById(R.id.common_progress_bar);

        ViewGroup.LayoutParams lp = leftImage.getLayoutParams();
        // A positive size makes the left icon square, cast to int with truncation (24.6 becomes
        // 24), and CENTER scaling keeps the drawable at its own size.
        if (leftIconSize > 0) {
            lp.width = lp.height = (int) leftIconSize;
            leftImage.setLayoutParams(lp);
            leftImage.setScaleType(ImageView.ScaleType.CENTER);
        }

        // Set before the replay so the setters below reach the views; showLoading runs last, so a
        // pending loading state overrides the right-image visibility set just before.
        initialized = true;
        setContentText(contentTextRes);
        setLeftImg(leftImageRes);
        setRightImg(rightImageRes);
        setNewsVisible(newsVisible);
        showLoading(isLoading);
    }

    // 设置右侧图片
    public void setRightImg(@DrawableRes int id) {
        rightImageRes = id;
        if (!initialized) {
            return;
        }
        if (id != -1) {
            // Showing the right image also hides the progress bar so the two never overlap; an id
            // of -1 leaves both as they are.
            rightImage.setImageResource(id);
            rightImage.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    // 设置左侧图片
    public void setLeftImg(@DrawableRes int id) {
        leftImageRes = id;
        if (!initialized) {
            return;
        }

        if (id != -1) {
            leftImage.setImageResource(id);
        }
    }

    // 设置newIcon显隐
    public void setNewsVisible(boolean isVisible) {
        newsVisible = isVisible;
        if (!initialized) {
            return;
        }
        newIcon.setVisibility(isVisible ? VISIBLE : GONE);
    }

    // 是否显示正在加载
    public void showLoading(boolean show) {
        this.isLoading = show;
        if (!initialized) {
            return;
        }

        // Loading hides the right image; stopping hides only the progress bar, so the right image
        // reappears only through setRightImg.
        if (show) {
            rightImage.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    // 设置文本内容
    public void setContentText(@StringRes int id) {
        contentTextRes = id;
        if (!initialized) {
            return;
        }
        // An id of -1 keeps whatever text the layout defines.
        if (id != -1) {
            contentText.setText(id);
        }
    }
}
