/*
 * Base status view that fills one image, title and button from resource ids given at construction,
 * treating 0 as "not given". Subclasses differ only in which ids they pass.
 */
package com.fentedex.news.lannetro.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

/**
 * Shared status view for the lannetro list. All subclasses use one layout, which must contain
 * empty_img, title and btn.
 */
public class BaseCallback extends Callback {
    public ImageView emptyImage;
    public TextView titleView;
    public TextView buttonView;
    public final int titleRes;
    public final int buttonRes;
    public final int imageRes;

    public BaseCallback(@DrawableRes int imageRes, @StringRes int titleRes, @StringRes int buttonRes) {
        this.titleRes = titleRes;
        this.buttonRes = buttonRes;
        this.imageRes = imageRes;
    }

    /**
     * Resource id 0 is never a valid resource, so it means "not given": the image and title keep
     * whatever the layout shows, while a missing button becomes INVISIBLE and still takes up its
     * space.
     */
    @Override public void onViewCreated(Context context, View view) {
        emptyImage = view.findViewById(R.id.empty_img);
        titleView = view.findViewById(R.id.title);
        buttonView = view.findViewById(R.id.btn);

        if (0 != imageRes) {
            emptyImage.setImageResource(imageRes);
        }

        if (0 != titleRes) {
            titleView.setText(titleRes);
        }

        if (0 != buttonRes) {
            buttonView.setText(buttonRes);
        } else {
            buttonView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public final int getLayoutId() {
        return R.layout.layout_callback_lannetro;
    }

}
