/*
 * Binds a link-input layout: a FrameLayout root holding a paste image, a link EditText and a clear
 * image. inflate builds the layout and passes it to bind. bind looks up each child and either
 * returns a filled binding or throws, naming the first missing id.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.galviza.news.more.ke.R;

public final class PostActivityPostLinkBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView paste;
    @NonNull
    public final EditText etLink;
    @NonNull
    public final ImageView clear;

    /**
     * Parameter names differ from the fields: leadingImage becomes paste, linkEdit becomes etLink
     * and trailingImage becomes clear, so callers must pass them in that order.
     */
    public PostActivityPostLinkBinding(@NonNull FrameLayout rootView, @NonNull ImageView leadingImage, @NonNull EditText linkEdit, @NonNull ImageView trailingImage) {
        this.rootView = rootView;
        this.paste = leadingImage;
        this.etLink = linkEdit;
        this.clear = trailingImage;
    }

    @NonNull
    public static PostActivityPostLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot to a container
        // itself.
        return bind(inflater.inflate(R.layout.post_activity_post_link, null, false));
    }

    @NonNull
    public static PostActivityPostLinkBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a break out of the labelled block leaves it naming
        // the view not found: with paste present but et_link absent, the message names et_link.
        int id;
        missingId: {
            id = R.id.paste;
            ImageView paste = ViewBindings.findChildViewById(rootView, id);
            if (paste == null) {
                break missingId;
            }

            id = R.id.et_link;
            EditText etLink = ViewBindings.findChildViewById(rootView, id);
            if (etLink == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout root is not a FrameLayout.
            return new PostActivityPostLinkBinding((FrameLayout) rootView, paste, etLink, clear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
