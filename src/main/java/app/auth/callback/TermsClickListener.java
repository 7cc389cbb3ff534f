/*
 * Opens the terms page on the current API host through the UI bus service when its link in an
 * error tip is tapped.
 */
package app.auth.callback;

import app.util.ErrorTipBuilder;

import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.uibus.UIBusService;

public final class TermsClickListener implements ErrorTipBuilder.ErrorTipClickListener {

    @Override
    public void onClick() {
        UIBusService service = ServiceLocator.getService(UIBusService.class);
        service.openUri("https://" + ApiClient.host + "/maker/policy/term.html", null);
    }
}
