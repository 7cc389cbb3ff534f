package com.galviza.ad.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galviza.ad.FacebookAdView;

/**
 * Holds the splash layout's views; every field is set once in the constructor and never changes.
 */
public final class LayoutAdSplashBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FacebookAdView facebookAdView;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final AppCompatImageView splashImage;

  public LayoutAdSplashBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull FacebookAdView facebookAdView, @NonNull TemplateView templateView,
      @NonNull AppCompatImageView splashImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.facebookAdView = facebookAdView;
    this.templateView = templateView;
    this.splashImage = splashImage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Returns the root passed to the constructor, not adContainer.
    return rootView;
  }

}
