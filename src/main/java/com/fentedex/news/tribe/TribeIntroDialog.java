/*
 * Builds a centred intro dialog in the DefaultDialog style, shows the dialog_tribe_intro layout at
 * most of the screen width, and attaches a ButtonClickListener to the got-it button.
 */
package com.fentedex.news.tribe;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.news.adapter.holder.ButtonClickListener;
import com.galviza.news.more.ke.R;

public class TribeIntroDialog extends AppCompatDialog {

    public static final int DEFAULT_VALUE = 0;

    public TribeIntroDialog(Context context) {
        super(context, R.style.DefaultDialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tribe_intro);
        Window window = getWindow();
        // getWindow can return null, and then the default size and gravity are left as they are.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 78% of the screen, truncated to an int: a screen 1080 px wide gives
            // (int) 842.4 = 842 px, while the height follows the content.
            layoutParams.width = (int) (DimenUtils.getScreenWidth(getContext()) * 0.78f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }

        TextView textView = findViewById(R.id.tv_got_it);
        if (textView != null) {
            textView.setOnClickListener(new ButtonClickListener(this, 3));
        }
    }
}
