/*
 * Preview overlay shown over the player: inflates a default layout or one chosen in XML, finds the
 * image, play icon, title and duration children by id, and offers setters that work when a layout
 * lacks those children.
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

public class PreviewView extends FrameLayout {

  public final FrameLayout previewContainer;
  public final AppCompatImageView previewImage;
  public AppCompatImageView exoPreviewPlay;
  public final TextView titleView;
  public final TextView durationView;

  public PreviewView(Context context) {
    this(context, null);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here, so every construction path reads attributes and inflates
   * exactly once.
   */
  public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The inflated layout can be replaced through the player_preview_layout_id attribute.
    int layoutId = NotificationConfigs.exo_player_preview;
    // A view built in code passes null attrs, so the theme lookup is skipped and the default
    // layout is kept.
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(
              attrs, Styleables.PreviewView, 0, 0);
      try {
        layoutId = a.getResourceId(Styleables.PreviewView_player_preview_layout_id, layoutId);
      } finally {
        // The TypedArray is recycled in finally, so it is released even if reading the id throws.
        a.recycle();
      }
    }

    // With this view as the root, the layout's children attach directly to this frame, so the
    // lookups below find them.
    LayoutInflater.from(context).inflate(layoutId, this);
    // A lookup returns null when a replacement layout omits that id, so the title and duration
    // setters check their view first.
    previewContainer = findViewById(ViewIds.exo_preview_container_id);
    previewImage = findViewById(ViewIds.exo_preview_img);
    titleView = findViewById(ViewIds.exo_video_preview_title);
    exoPreviewPlay = findViewById(ViewIds.exo_preview_play);
    durationView = findViewById(ViewIds.exo_preview_duration);
  }

  public AppCompatImageView getPreView() {
    return previewImage;
  }

  public void setPreviewDuration(String duration) {
    if (durationView != null) {
      durationView.setText(duration);
    }
  }

  public void setTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  /**
   * The play icon is given the same visibility as the frame, so both show and hide together.
   */
  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (exoPreviewPlay != null) {
      exoPreviewPlay.setVisibility(visibility);
    }
  }
}
