/*
 * Hosts three gesture feedback panels: seek-position text, a brightness bar, and a volume bar with
 * an icon. XML attributes may substitute each panel's layout, and all three start hidden. Each
 * setter makes its panel visible and updates it, and showGesture sets the visibility of all three
 * at once.
 */
package com.news.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res3.DrawableResources;
import res.LayoutResources;
import res.StyleableResources;
import app.res3.ViewIds;

public class GestureControlView extends FrameLayout {

    public View progressLayout;
    public TextView progressPosition;

    public View brightnessLayout;
    public ProgressBar brightnessProgress;

    public View volumeLayout;
    public ProgressBar volumeProgress;
    public AppCompatImageView volumeImage;

    public GestureControlView(@NonNull Context context) {
        this(context, null);
    }

    public GestureControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Default layouts, used when attrs is null or an attribute is missing.
        int progressId = LayoutResources.gesture_progress_layout_default;
        int brightnessId = LayoutResources.gesture_brightness_layout_default;
        int volumeId = LayoutResources.gesture_volume_layout_defualt;

        if (attrs != null) {
            // Reads the layout ids from attrs, falling back to the style given by defStyleAttr.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableResources.GestureControlView, defStyleAttr, 0);
            try {

                // The ids are read as layout resource references.
                progressId = a.getResourceId(StyleableResources.GestureControlView_player_progress_dialog_id, progressId);

                brightnessId = a.getResourceId(StyleableResources.GestureControlView_player_brightness_dialog_id, brightnessId);

                volumeId = a.getResourceId(StyleableResources.GestureControlView_player_volume_dialog_id, volumeId);
            } finally {
                a.recycle();
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Inflated without a parent, so layout params on each layout's root tag are dropped and
        // addView supplies FrameLayout defaults that match the parent.
        progressLayout = layoutInflater.inflate(progressId, null, false);
        brightnessLayout = layoutInflater.inflate(brightnessId, null, false);
        volumeLayout = layoutInflater.inflate(volumeId, null, false);
        // Appended in order, so the volume panel is drawn on top of the brightness and progress
        // panels.
        addView(progressLayout, getChildCount());
        addView(brightnessLayout, getChildCount());
        addView(volumeLayout, getChildCount());

        // A replacement layout must contain these ids; otherwise the fields are null and the
        // setters fail with a NullPointerException.
        volumeImage = volumeLayout.findViewById(ViewIds.volume_img);
        volumeProgress = volumeLayout.findViewById(ViewIds.volume_progress);

        brightnessProgress = brightnessLayout.findViewById(ViewIds.brightness_progress);
        progressPosition = progressLayout.findViewById(ViewIds.progress_position);

        showGesture(View.GONE);
    }

    public View getBrightnessLayout() {
        return brightnessLayout;
    }

    public View getProgressLayout() {
        return progressLayout;
    }

    public View getVolumeLayout() {
        return volumeLayout;
    }


    /**
     * The max is only set while the panel is not yet visible, so it stays fixed for one gesture.
     * For example, (255, 100) on a hidden panel sets max 255 and progress 100, and a later (300,
     * 150) while still visible keeps max 255 and sets progress 150.
     */
    public void setBrightnessPosition(int max, int position) {
        if (brightnessLayout != null) {

            if (brightnessLayout.getVisibility() != View.VISIBLE) {
                brightnessProgress.setMax(max);
            }
            brightnessLayout.setVisibility(VISIBLE);
            brightnessProgress.setProgress(position);
        }
    }

    /**
     * Shows the progress panel and sets its text, keeping any spans in the string.
     */
    public void setProgressPosition(SpannableString positionTxt) {
        if (progressLayout != null) {
            progressLayout.setVisibility(VISIBLE);
            progressPosition.setText(positionTxt);
        }
    }

    /**
     * Uses the same max-on-first-show rule as brightness, and also swaps the icon to the muted
     * image exactly when position is 0.
     */
    public void setVolumePosition(int max, int position) {

        if (volumeLayout != null) {

            if (volumeLayout.getVisibility() != View.VISIBLE) {
                volumeProgress.setMax(max);
            }

            volumeLayout.setVisibility(VISIBLE);
            volumeProgress.setProgress(position);

            volumeImage.setImageResource(position == 0 ? DrawableResources.ic_volume_off_white_48px : DrawableResources.ic_volume_up_white_48px);
        }

    }

    public void showBrightnessDialog(int visibility) {

        if (brightnessLayout != null) {
            brightnessLayout.setVisibility(visibility);
        }

    }

    public void showGesture(int visibility) {
        showProgressDialog(visibility);
        showBrightnessDialog(visibility);
        showVolumeDialog(visibility);
    }

    public void showProgressDialog(int visibility) {

        if (progressLayout != null) {
            progressLayout.setVisibility(visibility);
        }

    }

    public void showVolumeDialog(int visibility) {

        if (volumeLayout != null) {
            volumeLayout.setVisibility(visibility);
        }

    }
}
