package com.galviza.ad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galviza.ad.FacebookAdView;

public final class NineTwoNineLayoutAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  /**
   * facebookAdView and templateView are accepted but not stored; only the root and the two images
   * are kept as fields.
   */
  public NineTwoNineLayoutAdBinding(@NonNull View rootView,
      @NonNull FacebookAdView facebookAdView, @NonNull TemplateView templateView,
      @NonNull AppCompatImageView primaryImage, @NonNull AppCompatImageView secondaryImage) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
