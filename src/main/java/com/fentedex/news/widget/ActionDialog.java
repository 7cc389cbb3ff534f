/*
 * Builds its whole layout in code: a vertical column holding a title, a message and an end-aligned
 * button row, sized in sp and dp. Each button's tap goes to a listener object built around this
 * dialog. dismissListener is the public hook that the caller fills in.
 */
package com.fentedex.news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.news.adapter.holder.DispatchClickListener;

import app.listeners.ItemClickListener;

/**
 * A confirmation dialog: a title, a message, and a cancel and a confirm button. Each button tells
 * the dismiss listener and closes the dialog; with no listener set, a tap leaves it open.
 */
public class ActionDialog extends Dialog {

    /** What the two buttons do. */
    public interface DismissListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Null until the caller sets it.
     */
    public DismissListener dismissListener;

    public ActionDialog(Activity activity, CharSequence title, CharSequence content,
                        CharSequence cancelText, CharSequence confirmText) {
        super(activity);
        // dp() can read the display metrics here because super has already run; at density 2 this
        // padding is 40 px, and the bottom gets half of it, 20 px.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setText(title);
        root.addView(titleView);

        TextView contentView = new TextView(activity);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half padding above and below separates the message from the title and the buttons.
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        contentView.setText(content);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancelView = button(activity, cancelText);
        // Cancel and confirm each get their own listener object, built around this dialog.
        cancelView.setOnClickListener(new DispatchClickListener(this, 5));
        buttons.addView(cancelView);
        TextView confirmView = button(activity, confirmText);
        confirmView.setOnClickListener(new ItemClickListener(this, 4));
        buttons.addView(confirmView);
        root.addView(buttons);

        setContentView(root);
    }

    private TextView button(Activity activity, CharSequence text) {
        TextView view = new TextView(activity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(16), dp(10), dp(16), dp(10));
        // Button labels show in capitals whatever case the caller passes.
        view.setAllCaps(true);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 1.5, dp(10) gives 15 and dp(11) gives
        // 16, with 16.5 cut down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
