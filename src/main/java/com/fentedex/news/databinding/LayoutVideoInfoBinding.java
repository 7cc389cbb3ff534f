/*
 * Holds typed references to three TextViews and their LinearLayout root, built by the static bind
 * method from an already inflated view. bind looks each child up by resource ID in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. Only when all three
 * lookups succeed does it cast the root to LinearLayout and pass everything to the constructor,
 * whose stored root getRoot then returns.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

public final class LayoutVideoInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvWidthHeight;

    public LayoutVideoInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFrom,
            @NonNull TextView tvVideoName, @NonNull TextView tvWidthHeight) {
        this.rootView = rootView;
        this.tvFrom = tvFrom;
        this.tvVideoName = tvVideoName;
        this.tvWidthHeight = tvWidthHeight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup fall to the error path with id still holding
        // the ID being searched. For example, if tv_from is found but tv_video_name is not, id is
        // R.id.tv_video_name when the message is built.
        missingId: {
            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom != null) {
                id = R.id.tv_video_name;
                TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
                if (tvVideoName != null) {
                    id = R.id.tv_width_height;
                    TextView tvWidthHeight = ViewBindings.findChildViewById(rootView, id);
                    if (tvWidthHeight != null) {
                        // The cast throws ClassCastException if the root passed to bind is not a
                        // LinearLayout.
                        return new LayoutVideoInfoBinding((LinearLayout) rootView, tvFrom, tvVideoName,
                                tvWidthHeight);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
