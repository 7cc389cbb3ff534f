/*
 * Shows a guide screen for posting. Creating it sets show_post_guide to false, so the guide counts
 * as seen whichever button is pressed. The start button opens the post bottom dialog through the
 * UI router, submits a button_click report with referrer post_guide, and closes the guide.
 */
package com.fentedex.news.activity;

import android.os.Bundle;
import android.view.View;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.base.NewsBaseActivity;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.galviza.news.more.ke.R;

public class PostGuideActivity extends NewsBaseActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_guide);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.start_btn).setOnClickListener(this);
        PreferenceUtils.getAppPrefs().edit().putBoolean("show_post_guide", false).apply();
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.close_btn){
            finish();
        }else if(v.getId() == R.id.start_btn){
            UIRouter uiRouter = ServiceLocator.getService(UIBusService.class);
            // The router lookup can return null; then no dialog opens, but the report is still
            // submitted and the screen still closes.
            if(uiRouter != null){
                uiRouter.openUri("morebuzz://post_bottom_dialog", null);
            }
            Report.Builder builder = new Report.Builder();
            builder.action = "button_click";
            builder.referrer = "post_guide";
            Report item = builder.build();
            ReportUtils.submitReport(item);
            finish();
        }
    }

    /**
     * The empty body swallows the back key, so in this code the close and start buttons are the
     * ways to leave the screen.
     */
    @Override
    public final void onBackPressed() {

    }
}
