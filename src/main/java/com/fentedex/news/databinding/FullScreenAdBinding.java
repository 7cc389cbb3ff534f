/*
 * Provides typed access to the full_screen_ad layout, whose FrameLayout root holds a single
 * TAdNativeView. inflate builds the view tree and hands it to bind, which looks up the ad view
 * below the root and either wraps both views or throws naming the id that was absent.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;
import com.tornetra.mediation.ad.TAdNativeView;

/**
 * Binding for the native ad page of the full-screen video list.
 */
public final class FullScreenAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TAdNativeView nativeAdView;

    public FullScreenAdBinding(@NonNull FrameLayout rootLayout, @NonNull TAdNativeView nativeAdView) {
        this.rootLayout = rootLayout;
        this.nativeAdView = nativeAdView;
    }

    @NonNull
    public static FullScreenAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root get layout params from parent
        // while the caller still decides whether to add it; when attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.full_screen_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullScreenAdBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.native_ad_view;
            TAdNativeView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            // The root is cast unchecked, so binding a view whose root is not a FrameLayout throws
            // ClassCastException rather than the missing-view error.
            return new FullScreenAdBinding((FrameLayout) rootView, nativeAdView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
