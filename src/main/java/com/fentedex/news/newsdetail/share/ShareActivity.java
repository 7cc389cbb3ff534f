/*
 * Shows the share panel from an activity: onCreate reads the text, imageUrl and linkUrl extras and
 * posts a task that shows ShareDialogFragment with an empty subject. The dialog finishes this
 * activity when it is cancelled or dismissed.
 */
package com.fentedex.news.newsdetail.share;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public class ShareActivity extends FragmentActivity {

    public Handler handler;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final String text = getIntent().getStringExtra("text");
        final String imageUrl = getIntent().getStringExtra("imageUrl");
        final String linkUrl = getIntent().getStringExtra("linkUrl");
        this.handler = new Handler();
        // Posting the task shows the dialog after onCreate has returned, not during it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShareDialogFragment.newInstance(text, imageUrl, linkUrl, "").show(getSupportFragmentManager(), "ShareDialogFragment");
                handler.removeCallbacks(this);
            }
        });
    }
}
