/*
 * Shows the privacy policy in a web view loaded from a configured URL and waits for the user to
 * agree. Agreeing sets first_show_privacy_policy to false, starts MainActivity with the data URI
 * and extras this activity was launched with, so a link or payload that arrived here is passed on,
 * and finishes itself.
 */
package com.fentedex.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.config.FeatureFlags;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.base.BaseWebView;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

public class PrivacyPolicyActivity extends NewsBaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        LinearLayout layout = findViewById(R.id.agree_button);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.getAppPrefs().edit().putBoolean("first_show_privacy_policy", false).apply();
                Intent intent = new Intent();
                // Data and extras are each copied only when set on the launching intent.
                if (getIntent().getData() != null) {
                    intent.setData(getIntent().getData());
                }
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                intent.setClass(PrivacyPolicyActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing drops the policy screen from the back stack, so back from MainActivity
                // does not return here.
                finish();
            }
        });
        BaseWebView webView = findViewById(R.id.web_view);
        String url = FeatureFlags.privacyPolicyUrl;
        webView.loadUrl(url);
    }
}
