/*
 * Holds the views of a text-post screen: a FrameLayout root, an auto-sizing edit layout, a
 * mention-aware text input, a list, layout containers, a send image and a nested binding for the
 * smooth input area. Only the constructor is declared, so whoever creates it must find every view
 * and pass it in.
 */
package com.news.publication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentedex.common.widget.RatioLayout;
import com.news.publication.widget.AutoSizeEditLayout;
import com.news.publication.widget.MentionEditText;

public final class PostActivityPostTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AutoSizeEditLayout editLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final MentionEditText textInput;
    @NonNull
    public final RatioLayout ratioLayout;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final PostSmoothInputBinding smoothInput;

    /**
     * Parameters map by position, not by name: autoSizeEditLayout goes to editLayout, frameLayout
     * to rootLayout, mentionEditText to textInput and imageView to sendButton. rootView and
     * rootLayout are separate FrameLayout arguments.
     */
    public PostActivityPostTextBinding(@NonNull FrameLayout rootView, @NonNull AutoSizeEditLayout autoSizeEditLayout, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout, @NonNull MentionEditText mentionEditText, @NonNull RatioLayout ratioLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull PostSmoothInputBinding smoothInput) {
        this.rootView = rootView;
        this.editLayout = autoSizeEditLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = frameLayout;
        this.textInput = mentionEditText;
        this.ratioLayout = ratioLayout;
        this.relativeLayout = relativeLayout;
        this.sendButton = imageView;
        this.smoothInput = smoothInput;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
