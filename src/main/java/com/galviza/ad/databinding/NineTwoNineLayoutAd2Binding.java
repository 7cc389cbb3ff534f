/*
 * Holds the root view and a TemplateView of an ad layout in public final fields, which the
 * constructor sets once; getRoot hands back the same root view that was passed in.
 */
package com.galviza.ad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.galviza.ad.FacebookAdView;

public final class NineTwoNineLayoutAd2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TemplateView templateView;

  public NineTwoNineLayoutAd2Binding(@NonNull View rootView,
      @NonNull FacebookAdView facebookAdView, @NonNull TemplateView templateView) {
    this.rootView = rootView;
    this.templateView = templateView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
