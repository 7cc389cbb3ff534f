/*
 * Binds one row of the tribe list: a ConstraintLayout holding an order number, logo, name, count,
 * new marker and admin container. It has only bind, so the row is inflated elsewhere and its root
 * passed in. bind finds the six views in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first id it could not find. Every
 * view is required, so a layout change that drops any of them fails at bind time rather than later
 * at use.
 */
package com.fentedex.news.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

/**
 * Binding for one tribe row of the tribe list.
 */
public final class TribeListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvName;

    /**
     * Bound to the view with id num, a TextView; the field keeps the id's name as it stands.
     */
    @NonNull
    public final TextView num;

    @NonNull
    public final TextView tvNew;

    /**
     * A LinearLayout container, so callers can add or hide children inside it rather than set
     * text.
     */
    @NonNull
    public final LinearLayout containerAdmin;

    /**
     * Takes the views in the order bind finds them; it checks nothing, so a null passed here is
     * not caught.
     */
    public TribeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOrder, @NonNull ImageView ivLogo, @NonNull TextView tvName, @NonNull TextView num, @NonNull TextView tvNew, @NonNull LinearLayout containerAdmin) {
        this.rootView = rootView;
        this.tvOrder = tvOrder;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
        this.num = num;
        this.tvNew = tvNew;
        this.containerAdmin = containerAdmin;
    }

    @NonNull
    public static TribeListItemBinding bind(@NonNull View rootView) {
        // After a failed lookup this still holds the failing id, which the message below reports.
        int id;
        missingId: {
            // Views are looked up in a fixed order, so if tv_name and tv_new are both missing,
            // tv_name is reported because it is checked first.
            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = ViewBindings.findChildViewById(rootView, id);
            if (num == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.container_admin;
            LinearLayout containerAdmin = ViewBindings.findChildViewById(rootView, id);
            if (containerAdmin == null) {
                break missingId;
            }
            // The root is cast unchecked, so binding a row whose root is not a ConstraintLayout
            // throws ClassCastException.
            return new TribeListItemBinding((ConstraintLayout) rootView, tvOrder, ivLogo, tvName, num, tvNew, containerAdmin);
        }
        // getResourceName gives the readable name of the failing id, for example tv_logo failing
        // yields a name ending in id/iv_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
