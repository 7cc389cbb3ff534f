/*
 * Base for state screens that all use layout_callback. It keeps an icon, a title and a button
 * resource id, and once the view is inflated it finds the image, title and button views and fills
 * them in. A resource id of 0 means "not set": the icon and title then keep what the layout gives
 * them, and the button is hidden. Subclasses only pick the three ids and whether they are
 * reloadable.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class BaseCallback extends Callback {

    public final int titleRes;
    public final int buttonRes;
    public final int iconRes;

    /**
     * These view fields stay null until onViewCreated has run.
     */
    public ImageView emptyImage;
    public TextView titleView;
    public TextView buttonView;

    public BaseCallback(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int buttonRes) {
        this.titleRes = titleRes;
        this.buttonRes = buttonRes;
        this.iconRes = iconRes;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_callback;
    }

    @Override
    public void onViewCreated(Context context, View view) {
        this.emptyImage = view.findViewById(R.id.empty_img);
        this.titleView = view.findViewById(R.id.title);
        this.buttonView = view.findViewById(R.id.btn);

        // Android never hands out 0 as a resource id, so constructors pass 0 to leave a part at
        // its layout default.
        if (iconRes != 0) {
            emptyImage.setImageResource(iconRes);
        }
        if (titleRes != 0) {
            titleView.setText(titleRes);
        }
        if (buttonRes != 0) {
            buttonView.setText(buttonRes);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space and the rest of the layout
            // does not shift.
            buttonView.setVisibility(View.INVISIBLE);
        }
    }
}
