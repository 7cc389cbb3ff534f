/*
 * Keeps a text editor's font size fitted to its box by copying the typed text into a hidden
 * auto-sizing TextView, and reports whether the content is acceptable. After each edit,
 * afterTextChanged copies the text into the measuring view and waits 100 ms for it to lay out. It
 * then gives the edit text the measuring view's computed size and calls the listener's
 * onLineLimitExceeded or onLineLimitOk. setBg stores the background, loads its image and runs the
 * same check at once; content counts as over the limit whenever no background is set.
 */
package com.news.publication.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.fentedex.common.utils.ImageLoader;
import com.news.publication.data.Background;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

public class AutoSizeEditLayout extends FrameLayout implements TextWatcher {

    /**
     * Hidden view that holds a copy of the text; its auto-sized text size and line count drive
     * both the edit text's size and the limit check.
     */
    public final TextView measureTextView;
    public final MentionEditText editText;
    public final ImageView backgroundImage;
    /**
     * The limit is inclusive: 10 measured lines pass and 11 fail.
     */
    public static final int MAX_LINES = 10;

    public interface VisibleListener {
        public void onLineLimitExceeded();
        public void onLineLimitOk();
    }

    public VisibleListener mVisibleListener;
    /**
     * A null background makes every check report onLineLimitExceeded, whatever the line count.
     */
    public Background background;

    public AutoSizeEditLayout(Context context) {
        this(context, null);
    }

    public AutoSizeEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the findViewById calls, which look up children of this
        // layout.
        inflate(context, LayoutIds.post_layout_post_text_edit, this);

        measureTextView = findViewById(ViewIds.invisibleTextView);
        editText = findViewById(ViewIds.et_content_autosize);
        backgroundImage = findViewById(ViewIds.background);

        editText.setIsBackground(true);
        editText.addTextChangedListener(this);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(measureTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Text may shrink from 22 down to 1 dip in 1-dip steps to fit the measuring view's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                measureTextView, 1, 22, 1,
                TypedValue.COMPLEX_UNIT_DIP
        );
        // Copy the auto-sized text size of the hidden measuring view to the edit text
        measureTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs once, from the constructor; afterTextChanged copies later sizes.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, measureTextView.getTextSize());
            }
        }, 300);
    }

    /**
     * Extra watchers go on the inner edit text and run alongside this layout's own
     * afterTextChanged.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        measureTextView.setText(s, TextView.BufferType.NORMAL);
        // The delay lets the measuring view lay out the new text before its size and line count
        // are read; read at once, they may still reflect the previous text.
        measureTextView.postDelayed(() -> {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, measureTextView.getTextSize());
            int lineCount = getlineCount();
            if (mVisibleListener != null) {
                if (background == null || lineCount > MAX_LINES) {
                    mVisibleListener.onLineLimitExceeded();
                } else {
                    mVisibleListener.onLineLimitOk();
                }
            }
        }, 100);
    }

    public MentionEditText getResizableEditText() {
        return editText;
    }

    public void setText(Editable text) {
        editText.setText(text);
    }

    public @Nullable Editable getText() {
        return editText.getText();
    }

    /**
     * Counts lines in the measuring view, not the edit text, so it reflects the last layout of the
     * copied text.
     */
    public int getlineCount() {
        return measureTextView.getLineCount();
    }

    public Background getEditBackground() {
        return background;
    }

    public void setBg(final @Nullable Background background) {
        this.background = background;
        if (background != null) {
            ImageLoader.loadAvatarImage(backgroundImage, background.url, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
        } else {
            backgroundImage.setImageDrawable(null);
        }

        // Unlike afterTextChanged, this check runs without delay and uses whatever line count the
        // measuring view last laid out.
        if (mVisibleListener != null) {
            int lineCount = getlineCount();
            if(background == null || lineCount > MAX_LINES) {
                mVisibleListener.onLineLimitExceeded();
            } else {
                mVisibleListener.onLineLimitOk();
            }
        }
    }

    public void setVisibleListener(VisibleListener listener) {
        mVisibleListener = listener;
    }

    public void setOnMentionInputListener(MentionEditText.MentionInputListener mentionInputListener) {
        this.editText.setOnMentionInputListener(mentionInputListener);
    }
}
