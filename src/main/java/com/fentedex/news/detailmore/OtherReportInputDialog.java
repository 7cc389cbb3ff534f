/*
 * Builds its content in code: a multi-line edit box over an OK button. OK trims the text and, only
 * when something is left, passes it to sendListener and dismisses. Empty or blank input leaves the
 * dialog open. A show listener is attached at the end of onCreate and runs once the dialog is on
 * screen.
 */
package com.fentedex.news.detailmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.galviza.news.more.ke.R;

/**
 * The free-text box of an "other" report: the keyboard opens with it, and send hands the text to
 * the listener. Back in the box closes the dialog.
 */
public class OtherReportInputDialog extends AppCompatDialog {

    /** Gets the text the user sent. */
    public interface SendListener {
        void onSend(String text);
    }

    /**
     * Created in onCreate, so it is null before the dialog is first shown.
     */
    public BackClearEditText editText;
    /**
     * Final and set in the constructor, so the send button always calls the listener it was built
     * with.
     */
    public final SendListener sendListener;

    public OtherReportInputDialog(Context context, SendListener sendListener) {
        super(context);
        this.sendListener = sendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        editText = new BackClearEditText(getContext());
        // At least three lines tall, with text starting at the top-left instead of being centred
        // vertically.
        editText.setMinLines(3);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // Wired only after the edit box exists. The dismiss it triggers reaches whatever dismiss
        // listener the host set.
        editText.backClickListener = this::dismiss;
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button send = new Button(getContext());
        send.setText(R.string.ok);
        send.setOnClickListener(v -> {
            // getText can be null, hence the empty fallback. Trimming turns "  hi " into "hi", and
            // input of only spaces becomes empty and is not sent.
            String text = editText.getText() == null ? "" : editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendListener.onSend(text);
                // Dismisses only after onSend returns, so the listener has the text before any
                // dismiss listener runs.
                dismiss();
            }
        });
        root.addView(send);
        setContentView(root);
        setOnShowListener(new OtherReportShowListener(this));
    }
}
