/*
 * Shows in one reusable slot the native ad that an AdManager task has loaded for a position id.
 * inflate builds the subclass's children once, looks the task up, and shows either the Google
 * template or the Facebook view while hiding the other. It hides the whole slot when there is
 * nothing to show. Subclasses must give their children the ids google_ad_view and
 * facebook_ad_view, since inflate finds them by id. recycled lets go of the Facebook ad and hides
 * the slot until the next inflate.
 */
package com.galviza.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A slot that shows the native ad loaded for an ad id: the subclass inflates its layout, with a
 * google_ad_view and a facebook_ad_view, on the first inflate; a slot whose ad failed or has not
 * loaded stays hidden.
 */
public abstract class AdLayout extends FrameLayout {
    /** Hears a tap on the slot's close control. */
    @Nullable
    public NineTwoNineAdLayout.OnAdClickListener adClickListener;
    /**
     * Set after the first onInflate, so a slot that is inflated again, for example after recycled,
     * keeps its children instead of adding a second set.
     */
    private boolean layoutInflated;

    public AdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the slot's layout into this view. */
    public abstract void onInflate();

    /** Called when a Google ad is shown, for the slot's own decoration. */
    public void onGoogleAdInflate(@Nullable NativeAd googleNativeAd) {
    }

    public void setAdLoadListenerNine(@Nullable NineTwoNineAdLayout.OnAdClickListener listener) {
        adClickListener = listener;
    }

    /** Shows the ad of the task with this id, or hides the slot when there is none to show. */
    public void inflate(@Nullable String position) {
        if (!layoutInflated) {
            onInflate();
            layoutInflated = true;
        }
        // A null task, a null result and a result with neither ad all end the same way: the slot
        // is hidden and nothing is bound.
        AdTask task = AdManager.getInstance().findTask(position);
        AdResult result = task == null ? null : task.getResult();
        if (result == null || result.isFail()) {
            setVisibility(View.GONE);
            return;
        }
        TemplateView googleView = findViewById(R.id.google_ad_view);
        FacebookAdView facebookView = findViewById(R.id.facebook_ad_view);
        // When a result carries both ads, the Google ad wins; onGoogleAdInflate runs only on this
        // branch, never for a Facebook ad.
        if (result.googleAd != null && googleView != null) {
            googleView.setNativeAd(result.googleAd);
            googleView.setVisibility(View.VISIBLE);
            if (facebookView != null) {
                facebookView.setVisibility(View.GONE);
            }
            onGoogleAdInflate(result.googleAd);
        } else if (result.facebookAd != null && facebookView != null) {
            facebookView.inflateAd(result.facebookAd);
            facebookView.setVisibility(View.VISIBLE);
            if (googleView != null) {
                googleView.setVisibility(View.GONE);
            }
        }
        setVisibility(View.VISIBLE);
    }

    /** Lets go of the shown ad when the slot is recycled or its screen is destroyed. */
    public void recycled() {
        FacebookAdView facebookView = findViewById(R.id.facebook_ad_view);
        if (facebookView != null) {
            facebookView.recycle();
        }
        // The Google ad stays in its task, which hands it to the next slot with that id, so it is
        // not destroyed here; the template keeps its views for the next setNativeAd.
        setVisibility(View.GONE);
    }
}
