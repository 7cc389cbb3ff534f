/*
 * Holds the views of the post-type screen: a container, a radio group and four radio buttons.
 * inflate creates the layout with no parent and hands it to bind, which looks up each id in turn
 * and throws naming the first one missing.
 */
package com.news.publication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for the post screen that switches between text, photo, video and link posts.
 */
public final class PostActivityPostCommonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout radioContainer;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbText;

    @NonNull
    public final RadioButton rbPhoto;

    @NonNull
    public final RadioButton rbVideo;

    @NonNull
    public final RadioButton rbLink;

    public PostActivityPostCommonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout radioContainer, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbText, @NonNull RadioButton rbPhoto, @NonNull RadioButton rbVideo, @NonNull RadioButton rbLink) {
        this.rootView = rootView;
        this.radioContainer = radioContainer;
        this.radioGroup = radioGroup;
        this.rbText = rbText;
        this.rbPhoto = rbPhoto;
        this.rbVideo = rbVideo;
        this.rbLink = rbLink;
    }

    @NonNull
    public static PostActivityPostCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout attributes are not turned
        // into LayoutParams; the caller supplies those when it adds the root to a parent.
        return bind(inflater.inflate(R.layout.post_activity_post_common, null, false));
    }

    @NonNull
    public static PostActivityPostCommonBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null leaves the block with id naming that
        // view.
        missingId: {
            id = R.id.radio_container;
            FrameLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
            if (radioContainer == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_text;
            RadioButton rbText = ViewBindings.findChildViewById(rootView, id);
            if (rbText == null) {
                break missingId;
            }

            id = R.id.rb_photo;
            RadioButton rbPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rbPhoto == null) {
                break missingId;
            }

            id = R.id.rb_video;
            RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
            if (rbVideo == null) {
                break missingId;
            }

            id = R.id.rb_link;
            RadioButton rbLink = ViewBindings.findChildViewById(rootView, id);
            if (rbLink == null) {
                break missingId;
            }
            // All six children were found; the root must be a LinearLayout, or the cast throws.
            return new PostActivityPostCommonBinding((LinearLayout) rootView, radioContainer, radioGroup, rbText, rbPhoto, rbVideo, rbLink);
        }
        // The resource name makes the error name the missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
