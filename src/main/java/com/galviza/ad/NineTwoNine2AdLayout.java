/*
 * Builds, on AdLayout's first inflate, the two network views this slot needs, with the ids that
 * AdLayout.inflate looks up. Both are full width and as tall as their content, and both carry the
 * new-layout flag.
 */
package com.galviza.ad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * The ad slot of the related-news list: the Google template and the Facebook view, one above
 * the other.
 */
public class NineTwoNine2AdLayout extends AdLayout {

    public NineTwoNine2AdLayout(Context context) {
        this(context, null);
    }

    public NineTwoNine2AdLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineTwoNine2AdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInflate() {
        TemplateView templateView = new TemplateView(getContext());
        templateView.setId(R.id.google_ad_view);
        templateView.setNewAdLayout(true);
        // As FrameLayout children both sit at the top left; inflate hides whichever network's view
        // is not used, so only one shows at a time.
        addView(templateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FacebookAdView facebookAdView = new FacebookAdView(getContext());
        facebookAdView.setId(R.id.facebook_ad_view);
        facebookAdView.setNewAdLayout(true);
        addView(facebookAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
