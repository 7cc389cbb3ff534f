/*
 * Lets the user step the article font size up or down between 0 and 11. A tap stores the new value
 * both in the app preferences under "font_size" and in the shared NewsDetailInfo, then notifies a
 * listener so the page can re-layout. Both buttons are greyed at their limits through text and
 * arrow color filters. Only the four-argument constructor sets the settings object and listener,
 * and updateColors and onClick both read that settings object.
 */
package com.fentedex.news.newsdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.newsdetail.support.NewsDetailInfo;
import com.fentedex.common.utils.PreferenceUtils;
import com.galviza.news.more.ke.R;

public class NewsFontPanel extends RelativeLayout implements View.OnClickListener {

    /**
     * Called after the new size is stored; the listener reads the size back from the shared
     * settings object.
     */
    public interface FontSizeChangeListener {
        void onFontSizeChanged();
    }

    public TextView upScaleText;
    public TextView downScaleText;
    public ImageView upArrow;
    public ImageView downArrow;

    public FontSizeChangeListener listener;
    /**
     * Shared with the caller, who reads fontSize back after onFontSizeChanged fires.
     */
    public NewsDetailInfo fontSettings;

    public NewsFontPanel(Context context) {
        super(context);
        initViews(context);
    }

    public NewsFontPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewsFontPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public NewsFontPanel(Context context, @NonNull NewsDetailInfo ds, FontSizeChangeListener listener) {
        this(context);
        this.fontSettings = ds;
        this.listener = listener;
        updateColors();
    }

    /**
     * Both containers route to this view's onClick, which tells them apart by view id.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.news_font_panel, this);
        upScaleText = findViewById(R.id.up_scale);
        downScaleText = findViewById(R.id.down_scale);
        upArrow = findViewById(R.id.up_arrow);
        downArrow = findViewById(R.id.down_arrow);
        findViewById(R.id.up_container).setOnClickListener(this);
        findViewById(R.id.down_container).setOnClickListener(this);
    }

    // Change the text and button color
    public final void updateColors() {
        // Up turns grey at 11 or above, and down turns grey at 0. For example, size 0 gives a dark
        // up button and a grey down button.
        String upColor = fontSettings.fontSize >= 11 ? "#9ca0ab" : "#353a45";
        int value = Color.parseColor(upColor);
        upScaleText.setTextColor(value);
        upArrow.setColorFilter(value);
        String downColor = fontSettings.fontSize > 0 ? "#353a45" : "#9ca0ab";
        value = Color.parseColor(downColor);
        downScaleText.setTextColor(value);
        downArrow.setColorFilter(value);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        FontSizeChangeListener listener = this.listener;
        if (viewId == R.id.up_container) {
            // The size is saved to preferences and to fontSettings before the colors refresh
            // and the listener runs. For example, 10 becomes 11, which greys "up", and later up
            // taps change nothing.
            if (fontSettings.fontSize < 11) {
                int fontSize = fontSettings.fontSize + 1;
                PreferenceUtils.getAppPrefs().edit().putInt("font_size", fontSize).apply();
                fontSettings.fontSize = fontSize;
                updateColors();
                if (listener != null) {
                    listener.onFontSizeChanged();
                }
            }
        } else if (viewId == R.id.down_container) {
            // Mirrors the up branch: 1 becomes 0, which greys "down", and later down taps change
            // nothing.
            if (fontSettings.fontSize > 0) {
                int fontSize = fontSettings.fontSize - 1;
                PreferenceUtils.getAppPrefs().edit().putInt("font_size", fontSize).apply();
                fontSettings.fontSize = fontSize;
                updateColors();
                if (listener != null) {
                    listener.onFontSizeChanged();
                }
            }
        }
    }
}
