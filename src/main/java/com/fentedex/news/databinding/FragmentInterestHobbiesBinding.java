package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the hobbies step views: a list, a title, and a skip control shown as a text view.
 */
public final class FragmentInterestHobbiesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView hobbiesList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView skipButton;

    /**
     * Views are passed in by the caller and kept as final fields.
     */
    public FragmentInterestHobbiesBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView hobbiesList, @NonNull TextView titleText, @NonNull TextView skipButton) {
        this.rootLayout = rootLayout;
        this.hobbiesList = hobbiesList;
        this.titleText = titleText;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The linear root layout is returned as the root of this binding.
        return rootLayout;
    }
}
