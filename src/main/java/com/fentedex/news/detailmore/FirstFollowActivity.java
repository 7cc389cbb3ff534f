/*
 * Builds its screen in code: a centred message above an OK button, in a vertical layout with 24 dp
 * of padding on every side. The button only finishes the activity.
 */
package com.fentedex.news.detailmore;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galviza.news.more.ke.R;

/**
 * Shown once, after the first followed topic: its posts now come to the feed. OK closes it.
 */
public class FirstFollowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24 dp to pixels. At density 2.0 this is 48, and the int cast drops any
        // fraction.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(this);
        message.setText(R.string.first_follow_tip);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button ok = new Button(this);
        ok.setText(R.string.ok);
        // finish closes only this screen. Nothing here records that the tip was shown, so showing
        // it only once depends on whoever starts it.
        ok.setOnClickListener(v -> finish());
        root.addView(ok);
        setContentView(root);
    }
}
