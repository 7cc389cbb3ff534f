/*
 * Binds the splash ad layout. bind looks up four required child views by id in a fixed order, then
 * either builds a binding that holds them with the root or throws, naming the first view that is
 * absent. The fields are public and final, so callers read the views directly after one bind.
 */
package com.galviza.ad.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galviza.ad.FacebookAdView;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class LayoutAdSplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FacebookAdView facebookAdView;

  @NonNull
  public final TemplateView googleAdView;

  @NonNull
  public final AppCompatImageView ivAdBg;

  /**
   * The parameter names differ from the fields: templateView becomes googleAdView and splashImage
   * becomes ivAdBg.
   */
  public LayoutAdSplashBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull FacebookAdView facebookAdView, @NonNull TemplateView templateView,
      @NonNull AppCompatImageView splashImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.facebookAdView = facebookAdView;
    this.googleAdView = templateView;
    this.ivAdBg = splashImage;
  }

    @NonNull
    public static LayoutAdSplashBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a lookup breaks out of the labelled block the
        // error names that view. Example: if ad_container exists but facebook_ad_view does not, id
        // is R.id.facebook_ad_view and the message ends with its resource name.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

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

            id = R.id.iv_ad_bg;
            AppCompatImageView ivAdBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAdBg == null) {
                break missingId;
            }
            return new LayoutAdSplashBinding(rootView, adContainer, facebookAdView, googleAdView, ivAdBg);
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
