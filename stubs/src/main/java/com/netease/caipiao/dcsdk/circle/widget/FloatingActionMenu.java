// Stand-in for the Netease data-collection SDK (dcsdk): the circle tool's floating menu. A menu
// button at the bottom opens and closes the item buttons laid out above it.
package com.netease.caipiao.dcsdk.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout {

    public interface OnMenuCloseListener {
        void onClose(View source);
    }

    private final FloatingActionButton menuButton;
    private boolean opened;
    private boolean iconAnimated;
    private boolean animated;
    private OnMenuCloseListener onMenuCloseListener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        setItemsVisible(false);
    }

    public FloatingActionButton getMenuButton() {
        return menuButton;
    }

    public ImageView getImageToggle() {
        return menuButton;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        opened = true;
        setItemsVisible(true);
        if (iconAnimated && animate) {
            menuButton.setRotation(45f);
        }
    }

    public void close(boolean animate) {
        close(animate, null);
    }

    public void close(boolean animate, View source) {
        opened = false;
        setItemsVisible(false);
        menuButton.setRotation(0f);
        if (onMenuCloseListener != null) {
            onMenuCloseListener.onClose(source);
        }
    }

    public void setIconAnimated(boolean iconAnimated) {
        this.iconAnimated = iconAnimated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setOnMenuCloseListener(OnMenuCloseListener listener) {
        this.onMenuCloseListener = listener;
    }

    public void setOnMenuButtonClickListener(OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    private void setItemsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
