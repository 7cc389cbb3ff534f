/*
 * Click handler that opens its stored URL through the UIRouter registered as UIBusService. It does
 * nothing when no router is found.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.view.View;

import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;

public final  class LinkUrlClickListener implements View.OnClickListener {
	public final String url;

	public LinkUrlClickListener(String url) {
		this.url = url;
	}

	@Override
	public final  void onClick(View v) {
		UIRouter deeplink = ServiceLocator.getService(UIBusService.class);
		if (deeplink != null) {
			deeplink.openUri(url, null);
		}
	}
}
