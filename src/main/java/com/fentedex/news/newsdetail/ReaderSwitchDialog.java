/*
 * Confirm/cancel dialog showing a title and a confirm label. Texts can be set before the dialog is
 * created: the setters store them in fields, and onCreate applies them once the views exist; after
 * creation the setters also update the views at once. A literal string takes precedence over its
 * resource id. Either button calls the matching ConfirmListener method, if one is set, and then
 * dismisses the dialog.
 */
package com.fentedex.news.newsdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.galviza.news.more.ke.R;

public class ReaderSwitchDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These stay null until onCreate finds them; the setters check for null so they can run before
     * the dialog is created.
     */
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;

    /**
     * In onCreate the literal texts win over the matching resource ids, and a resource id of 0
     * counts as unset.
     */
    public String title;
    @StringRes
    public int titleRes;

    public String confirmText;
    @StringRes
    public int confirmTextRes;

    public ConfirmListener listener;

    public ReaderSwitchDialog(@NonNull Context context) {
        super(context);
    }

    /** The question the dialog asks, shown as its title. */
    public void setTextMessage(String message) {
        title = message;
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        // Routes the platform message setter into the title, so both setters fill the same view; a
        // null message stays null.
        setTextMessage(message == null ? null : message.toString());
    }

    public void setConfirmText(String text) {
        confirmText = text;
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            if (null != listener) {
                listener.onConfirm();
            }
            // The dialog is dismissed whether or not a listener is set.
            dismiss();
        } else if (id == R.id.cancel) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reader_switch);

        titleView = findViewById(com.appsflyer.R.id.title);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        if (null != title) {
            titleView.setText(title);
        } else if (0 != titleRes) {
            titleView.setText(titleRes);
        }

        if (null != confirmText) {
            confirmView.setText(confirmText);
        } else if (0 != confirmTextRes) {
            confirmView.setText(confirmTextRes);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is the helper's value scaled by 0.85 and truncated, e.g. 1080 gives 918;
            // the height wraps the content.
            int width = (int) (com.google.android.gms.iid.b_2.h(getContext()) * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
