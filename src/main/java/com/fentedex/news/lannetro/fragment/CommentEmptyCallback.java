/*
 * Empty-state view for a comment list, plugged into the loadsir callback framework. When the view
 * is created it finds the placeholder image and the avatar, shows or hides the title row by
 * showTitle, and loads the avatar from avatarUrl with the default avatar as placeholder and error
 * image.
 */
package com.fentedex.news.lannetro.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class CommentEmptyCallback extends Callback {

    public boolean showTitle;
    public final String avatarUrl;

    public CommentEmptyCallback(String avatarUrl, boolean showTitle) {
        this.avatarUrl = avatarUrl;
        this.showTitle = showTitle;
    }

    /**
     * This constructor leaves showTitle false, so the title row is hidden.
     */
    public CommentEmptyCallback(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Filled in by onViewCreated and null until then.
     */
    public ImageView defaultImage;
    public CircleImageView avatarImage;

    @Override
    public final boolean getSuccessVisible() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_comment_empty;
    }

    @Override
    public final void onViewCreated(Context context, View view) {
        defaultImage = view.findViewById(R.id.default_img);
        avatarImage = view.findViewById(R.id.avatar_img);
        View bottomContainer = view.findViewById(R.id.title_container);
        if (showTitle) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        // The avatar only loads for an Activity context that is neither finishing nor destroyed;
        // otherwise the avatar view keeps what its layout sets.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ImageLoader.loadImageWithPlaceholders(
                    avatarImage.getContext(),
                    avatarUrl,
                    avatarImage,
                    R.drawable.ic_avatar_default,
                    R.drawable.ic_avatar_default
            );
        }
    }
}
