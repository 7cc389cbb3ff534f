/*
 * Dialog that shows one badge's name and picture in a centred square window sized from the screen
 * width. Touching outside does not close it, and the close icon gets a click listener built with
 * this dialog. A null badge, or empty name or URL fields, leaves the layout's defaults in place.
 */
package com.fentedex.news.user.badge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.common.data.UserBadge;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.ViewClickListener;
import com.galviza.news.more.ke.R;

public class NewBadgeDialog extends AppCompatDialog {
    public static final int DEFAULT_VALUE;

    /**
     * May be null; onCreate then skips filling the title and picture.
     */
    public final UserBadge badge;

    static {
        DEFAULT_VALUE = 0;
    }

    public NewBadgeDialog(Activity activity, UserBadge badge) {
        super(activity, R.style.DefaultDialog);
        setCanceledOnTouchOutside(false);
        this.badge = badge;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_badge);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            int screenWidth = DimenUtils.getScreenWidth(getContext());
            int size;
            // Screens at most 304dp wide get 95% of their width; wider ones get 84% clamped to
            // 304..404dp. E.g. 360dp gives 302.4dp, raised to 304dp; 600dp gives 504dp, cut to
            // 404dp. All values are in pixels after dp2px.
            if (screenWidth <= DimenUtils.dp2px(304, getContext())) {
                size = (int) (screenWidth * 0.95f);
            } else {
                size = (int) (screenWidth * 0.84f);
                if (size < DimenUtils.dp2px(304, getContext())) {
                    size = DimenUtils.dp2px(304, getContext());
                }
                if (size > DimenUtils.dp2px(404, getContext())) {
                    size = DimenUtils.dp2px(404, getContext());
                }
            }
            // Width and height are the same, so the window is square.
            attrs.width = size;
            attrs.height = size;
            window.setAttributes(attrs);
            window.setGravity(Gravity.CENTER);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivPic = findViewById(R.id.iv_pic);
        AppCompatImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new ViewClickListener(this, 3));

        if (badge != null) {
            if (!TextUtils.isEmpty(badge.name)) {
                tvTitle.setText(badge.name);
            }
            if (!TextUtils.isEmpty(badge.imgUrl)) {
                // The same grey shape is passed for both drawable slots, so the picture shows that
                // shape until a loaded image replaces it.
                ImageLoader.loadImageWithPlaceholders(getContext(), badge.imgUrl, ivPic,
                        R.drawable.shape_user_badge_grey, R.drawable.shape_user_badge_grey);
            }
        }

    }

}
