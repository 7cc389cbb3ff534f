/*
 * Builds a centred two-view layout in code, with no layout resource, and wires the retry button to
 * the cache cleanup and the restart.
 */
package com.fentedex.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.news.crash.DataCacheHelper;
import com.galviza.news.more.ke.R;

/**
 * Shown after the app crashed three times right after starting: the retry clears the cached data,
 * which is the likely cause, resets the crash count and starts the app again.
 */
public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText(R.string.error);
        Button retry = new Button(this);
        retry.setText(R.string.exo_retry);
        retry.setOnClickListener(v -> {
            DataCacheHelper.deleteRecursively(getCacheDir());
            // The crash preferences are set in App.onCreate, and when they are missing the count
            // is left untouched; commit() writes synchronously, so the value is stored before the
            // task is cleared.
            if (DataCacheHelper.INSTANCE.preferences != null) {
                DataCacheHelper.INSTANCE.preferences.edit().putInt("count", -1).commit();
            }
            // NEW_TASK with CLEAR_TASK removes every activity of the task and starts
            // SplashActivity as its only activity; finish() also closes this screen.
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
        root.addView(message);
        root.addView(retry);
        setContentView(root);
    }
}
