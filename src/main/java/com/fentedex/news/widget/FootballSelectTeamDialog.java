/*
 * Builds a small centred column in code, with the football drawable above an OK label that closes
 * the dialog.
 */
package com.fentedex.news.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galviza.news.more.ke.R;

/**
 * The one-time intro shown on the team picker: the football mark and an OK button that closes it.
 */
public class FootballSelectTeamDialog extends Dialog {

    public FootballSelectTeamDialog(Context context) {
        super(context);
        // 20dp converted for the current screen, e.g. 60 px at density 3, used as the padding on
        // all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.football);
        root.addView(image);
        TextView ok = new TextView(context);
        ok.setText(R.string.ok);
        // The OK label gets full side padding and half on top to separate it from the image, but
        // none below, since the root already pads the bottom.
        ok.setPadding(padding, padding / 2, padding, 0);
        // A tap dismisses the dialog and does nothing else.
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
    }
}
