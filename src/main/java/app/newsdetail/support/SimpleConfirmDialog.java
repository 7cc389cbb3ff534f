/*
 * Shows a title with confirm and cancel buttons. It applies optional string resources in onCreate
 * and sizes the window in onStart. It reports the tapped button to an optional listener, then
 * dismisses.
 */
package app.newsdetail.support;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galviza.news.more.ke.R;

public final class SimpleConfirmDialog extends Dialog implements View.OnClickListener {

    public interface DialogActionListener {
        void onConfirm();
        void onCancel();
    }
    
    /**
     * May stay null; a click then only dismisses the dialog.
     */
    public DialogActionListener listener;
    
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    
    /**
     * Zero keeps the layout's own text. Set these before the first show, because onCreate reads
     * them only once.
     */
    public int titleRes;
    public int confirmRes;
    public int cancelRes;

    public SimpleConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);

        titleView = findViewById(com.appsflyer.R.id.title);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        if (0 != titleRes) {
            titleView.setText(titleRes);
        }

        if (0 != confirmRes) {
            confirmView.setText(confirmRes);
        }

        if (0 != cancelRes) {
            cancelView.setText(cancelRes);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When getWindow returns null, sizing is skipped.
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 0.77 of the value from that call, truncated, so 1080 gives 831.
            params.width = (int) (com.google.android.gms.iid.b_2.h(getContext()) * 0.77F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(params.width, params.height);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener runs before dismiss, and clicks on any other view are ignored.
        if (id == R.id.cancel) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.confirm) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        }
    }
}
