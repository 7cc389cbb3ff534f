/*
 * Inflates a layout whose top view must be a LinearLayout and finds one TextView in it by the
 * tv_info id, keeping both as fields. bind throws when that TextView is absent, so a built binding
 * always holds a non-null tvInfo.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class ActivityJsTestBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvInfo;

    public ActivityJsTestBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.tvInfo = contentText;
    }

    @NonNull
    public static ActivityJsTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the view unattached, so the caller
        // must place getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_js_test, null, false));
    }

    @NonNull
    public static ActivityJsTestBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a failed lookup breaks out with id still set and falls through to the
        // throw below, while success returns from inside the block.
        missingId: {
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a layout whose top view is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityJsTestBinding((LinearLayout) rootView, tvInfo);
        }
        // getResourceName turns the int id into its package:type/name string for the message. It
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
