/*
 * Creates a feedback item view tree from R.layout.item_exit_feedback and exposes its input field,
 * check icon, two containers and question text as typed fields. inflate builds a fresh, unattached
 * tree on each call and checks five required child ids in order. It then either returns the
 * binding or throws a NullPointerException naming the first absent id.
 */
package com.fentedex.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galviza.news.more.ke.R;

public final class ItemExitFeedbackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final LinearLayout subOptions;

    @NonNull
    public final RelativeLayout detailView;

    @NonNull
    public final TextView questionText;

    /**
     * inflate passes ll_sub_content as subContentLayout, stored in subOptions, and rl_input as
     * inputLayout, stored in detailView; parameter and field names differ, so match by position
     * when editing.
     */
    public ItemExitFeedbackBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatEditText inputEdit, @NonNull AppCompatImageView checkIcon,
            @NonNull LinearLayout subContentLayout, @NonNull RelativeLayout inputLayout,
            @NonNull TextView questionText) {
        this.rootLayout = rootLayout;
        this.inputEdit = inputEdit;
        this.checkIcon = checkIcon;
        this.subOptions = subContentLayout;
        this.detailView = inputLayout;
        this.questionText = questionText;
    }

    @NonNull
    public static ItemExitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere
        // and LayoutInflater creates no layout params for it from the XML, so the caller attaches
        // the view and its container decides the params.
        View rootView = inflater.inflate(R.layout.item_exit_feedback, null, false);
        int id;
        // The first null lookup breaks out with id still naming it; for example, a missing tv_ques
        // lets four lookups pass and the fifth breaks with id = R.id.tv_ques.
        missingId: {
            id = R.id.et_input;
            AppCompatEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.iv_check;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.ll_sub_content;
            LinearLayout subContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (subContentLayout == null) {
                break missingId;
            }

            id = R.id.rl_input;
            RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.tv_ques;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed, so a
            // change of the root's type shows up here as ClassCastException.
            return new ItemExitFeedbackBinding((ConstraintLayout) rootView, inputEdit, checkIcon,
                    subContentLayout, inputLayout, questionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
