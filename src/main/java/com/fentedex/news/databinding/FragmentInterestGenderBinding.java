/*
 * Wraps a LinearLayout-rooted layout holding a DatePicker, a GenderGroup and two TextViews. bind
 * looks them up by id in the order date_picker, gender, skip, tv_next_step and throws
 * NullPointerException with the resource name of the first that is absent. There is no inflate
 * factory, so callers pass an already inflated view to bind, and getRoot returns that view.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentedex.news.widget.GenderGroup;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class FragmentInterestGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final GenderGroup gender;

    @NonNull
    public final TextView skip;

    @NonNull
    public final TextView tvNextStep;

    /**
     * Arguments map by position: the fourth becomes skip and the fifth tvNextStep, regardless of
     * their parameter names.
     */
    public FragmentInterestGenderBinding(@NonNull LinearLayout rootLayout, @NonNull DatePicker birthdayPicker, @NonNull GenderGroup genderGroup, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.datePicker = birthdayPicker;
        this.gender = genderGroup;
        this.skip = titleText;
        this.tvNextStep = subtitleText;
    }

    @NonNull
    public static FragmentInterestGenderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.gender;
            GenderGroup gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the top view is not a LinearLayout.
            return new FragmentInterestGenderBinding((LinearLayout) rootView, datePicker, gender, skip, tvNextStep);
        }
        // getResourceName turns the numeric id left by the failed lookup into a readable name for
        // the message, in the package:type/entry form, e.g. ending in id/gender when that view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
