package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

public final class ItemUserCenterAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView closeView;

  @NonNull
  public final AppCompatImageView listAd;

  public ItemUserCenterAdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView close, @NonNull AppCompatImageView listAd) {
    this.rootView = rootView;
    this.closeView = close;
    this.listAd = listAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks close first and list_ad second, and stops at the first child that is missing.
   */
  @NonNull
  public static ItemUserCenterAdBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found, for the error message
    int id;
    missingId: {
      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list_ad;
      AppCompatImageView listAd = ViewBindings.findChildViewById(rootView, id);
      if (listAd == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemUserCenterAdBinding((LinearLayout) rootView, close, listAd);
    }
    // This line is reached only through a break, so id names the first lookup that returned null.
    // For example, if close is found but list_ad is not, the message reports R.id.list_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
