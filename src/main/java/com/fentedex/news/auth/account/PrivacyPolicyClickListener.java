/*
 * Opens the privacy policy page through the UI bus service when its link is tapped. The page
 * address is built from the current API host.
 */
package com.fentedex.news.auth.account;

import com.fentedex.common.network.ApiClient;
import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.uibus.UIBusService;

import app.util.ErrorTipBuilder;

public final class PrivacyPolicyClickListener implements ErrorTipBuilder.ErrorTipClickListener {
    @Override
    public void onClick() {
        // The service is looked up by class name on every tap and cast to UIBusService.
        UIBusService service = (UIBusService) PluginUtils.getService(UIBusService.class.getName());
        service.openUri(
                "https://" + ApiClient.host + "/maker/policy/privacy-policy.html"
                , null);
    }
}
