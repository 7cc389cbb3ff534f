/*
 * A horizontal, vertically centered LinearLayout holding one TextView built in code. setDesc and
 * setPrivacy both write to that same view, so whichever is called last decides the text.
 */
package com.news.publication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One option row of the post editor (topic, privacy, tribe): it shows the chosen value. The
 * privacy row keeps the chosen view policy: 0 only me, 1 everyone, 2 followers only, 3 friends
 * only, as the authority screen numbers them.
 */
public class PostOptionLayout extends LinearLayout {
    private static final String[] PRIVACY_LABELS = {"Only me", "Everyone", "Followers only", "Friends only"};

    private final TextView descView;
    /**
     * Starts at 1, though the view shows no label until setPrivacy or setDesc is called.
     */
    private int privacy = 1;

    public PostOptionLayout(Context context) {
        this(context, null);
    }

    public PostOptionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        descView = new TextView(context);
        // A width of 0 with weight 1 lets the text take all the horizontal space left after any
        // other children.
        addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setDesc(@Nullable String desc) {
        descView.setText(desc);
    }

    public int getPrivacy() {
        return privacy;
    }

    /** Keeps the view policy and shows its name. */
    public void setPrivacy(int privacy) {
        this.privacy = privacy;
        // Out-of-range values are still stored: setPrivacy(7) makes getPrivacy return 7 while the
        // old text stays.
        if (privacy >= 0 && privacy < PRIVACY_LABELS.length) {
            descView.setText(PRIVACY_LABELS[privacy]);
        }
    }
}
