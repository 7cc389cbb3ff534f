/*
 * Handles a banner tap by opening the ad's link through the UI bus service, then submitting a
 * button-click report that uses that same link as its item id.
 */
package com.fentedex.news.microblog.ui;

import android.view.View;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.data.UserCenterAdData;
import com.netease.tech.uibus.UIBusService;

public final class AdBannerClickListener implements View.OnClickListener {

    public final UserCenterAdData adData;

    public AdBannerClickListener(UserCenterAdData adData) {
        this.adData = adData;
    }

    @Override
    public final void onClick(View v) {
        UIBusService uiBusService = ServiceLocator.getService(UIBusService.class);
        // Opening the link and sending the report both depend on the service lookup; if no service
        // is found, the tap does nothing.
        if (uiBusService != null) {
            uiBusService.openUri(adData.linkUrl, null);

            Report.Builder builder = new Report.Builder();
            builder.action = "button_click";
            builder.referrer = "microblog_detail_banner";
            builder.itemId = adData.linkUrl;
            ReportUtils.submitReport(builder.create());
        }
    }
}
