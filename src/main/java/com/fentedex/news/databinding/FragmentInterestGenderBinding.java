package com.fentedex.news.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.GenderGroup;

/**
 * Holds the gender and birthday step views, including the custom GenderGroup widget.
 */
public final class FragmentInterestGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DatePicker birthdayPicker;

    @NonNull
    public final GenderGroup genderGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Every view is passed in by the caller and stored unchanged in a final field.
     */
    public FragmentInterestGenderBinding(@NonNull LinearLayout rootLayout, @NonNull DatePicker birthdayPicker, @NonNull GenderGroup genderGroup, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.birthdayPicker = birthdayPicker;
        this.genderGroup = genderGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The linear root layout is returned as the root and should contain the other four views.
        return rootLayout;
    }
}
