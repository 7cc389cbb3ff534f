/*
 * Top bar over the player: inflates a default layout or one chosen in XML, finds the back, title
 * and more children by id, and offers null-guarded setters to show, hide or retitle them.
 */
package com.news.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import res.NotificationConfigs;
import res.Styleables;
import app.res3.ViewIds;

public class TopHintView extends FrameLayout {

  public final AppCompatImageView backButton;
  public final TextView titleView;
  public final AppCompatImageView moreButton;

  public TopHintView(Context context) {
    this(context, null);
  }

  public TopHintView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here; null attrs, as from code, skip the theme lookup and keep the
   * default layout.
   */
  public TopHintView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The inflated layout can be replaced through the player_top_hint_layout_id attribute.
    int layoutId = NotificationConfigs.top_layout_default;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(
              attrs, Styleables.TopHintView, 0, 0);
      try {
        layoutId = a.getResourceId(Styleables.TopHintView_player_top_hint_layout_id, layoutId);
      } finally {
        // Recycling in finally releases the TypedArray even if reading the resource id throws.
        a.recycle();
      }
    }

    LayoutInflater.from(context).inflate(layoutId, this);
    // A lookup yields null when a custom layout lacks that id, so each setter below checks its
    // view before use.
    backButton = findViewById(ViewIds.exo_top_back);
    titleView = findViewById(ViewIds.exo_top_title);
    moreButton = findViewById(ViewIds.exo_top_more);
  }

  /**
   * The visibility value, such as View.VISIBLE, INVISIBLE or GONE, is passed straight to the view.
   */
  public void setTopBackVisibility(int visibility) {
    if (backButton != null) {
      backButton.setVisibility(visibility);
    }
  }

  public void setTopMoreVisibility(int visibility) {
    if (moreButton != null) {
      moreButton.setVisibility(visibility);
    }
  }

  public void setTopTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  public void setTopTitleVisibility(int visibility) {
    if (titleView != null) {
      titleView.setVisibility(visibility);
    }
  }
}
