/*
 * Icon-only follow toggle: it inflates a layout with an image and a progress bar and swaps between
 * the following and follow icons in setFollowed. Clicks go to an ItemClickListener built with the
 * given listener.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.news.Styleable;
import com.fentedex.news.adapter.ItemClickListener;
import com.galviza.news.more.ke.R;

public class FollowButtonSmall extends FrameLayout {

    /**
     * Declares no methods; it is only passed through to ItemClickListener.
     */
    public interface FollowListener {
    }


    public ImageView icon;
    public ProgressBar progressBar;
    public boolean followed;

    public FollowButtonSmall(@NonNull Context context) {
        this(context, null);
    }

    public FollowButtonSmall(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButtonSmall(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are obtained and recycled without reading any value.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.FollowButton);

            typedArray.recycle();
        }

        View rootView = inflate(context, R.layout.layout_follow_button_small, this);
        icon = rootView.findViewById(R.id.imageView);
        // The progress bar is found by an id from the Facebook login library's R class, so the
        // inflated layout has to use that id.
        progressBar = rootView.findViewById(com.facebook.login.R.id.progress_bar);
    }

    /**
     * Ends any loading state by showing the icon and hiding the progress bar.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        icon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (followed) {
            icon.setImageResource(R.drawable.ic_following);
        } else {
            icon.setImageResource(R.drawable.ic_follow);
        }
    }


    public void setFollowListener(FollowListener clickListener) {
        setOnClickListener(new ItemClickListener(4, this, clickListener));
    }


    public boolean isFollowed() {
        return followed;
    }
}
