/*
 * Binds an ad layout that holds a Facebook ad view, a Google template view and two images. bind
 * finds each required child by id and either builds the binding or throws, naming the first view
 * that is absent. The public final fields are set once by the constructor.
 */
package com.galviza.ad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galviza.ad.FacebookAdView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class NineTwoNineLayoutAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TemplateView googleAdView;

  @NonNull
  public final FacebookAdView facebookAdView;

  /**
   * The template view is kept as googleAdView, beside the Facebook view and the two images.
   */
  public NineTwoNineLayoutAdBinding(@NonNull View rootView,
      @NonNull FacebookAdView facebookAdView, @NonNull TemplateView templateView,
      @NonNull AppCompatImageView primaryImage, @NonNull AppCompatImageView secondaryImage) {
    // The argument order differs from the field names: primaryImage fills ivBackground and
    // secondaryImage fills ivClose, so a caller must pass the background image before the close
    // image, as bind does.
    this.rootView = rootView;
    this.ivBackground = primaryImage;
    this.ivClose = secondaryImage;
    this.googleAdView = templateView;
    this.facebookAdView = facebookAdView;
  }

    @NonNull
    public static NineTwoNineLayoutAdBinding bind(@NonNull View rootView) {
        // Lookups run in the order facebook_ad_view, google_ad_view, iv_background, iv_close. id
        // keeps the last one tried, so the NullPointerException message names the first missing
        // view; for example, if only iv_close is absent, the message carries its resource name.
        int id;
        missingId: {
            id = R.id.facebook_ad_view;
            FacebookAdView facebookAdView = ViewBindings.findChildViewById(rootView, id);
            if (facebookAdView == null) {
                break missingId;
            }

            id = R.id.google_ad_view;
            TemplateView googleAdView = ViewBindings.findChildViewById(rootView, id);
            if (googleAdView == null) {
                break missingId;
            }

            id = R.id.iv_background;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            return new NineTwoNineLayoutAdBinding(rootView, facebookAdView, googleAdView, ivBackground, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
