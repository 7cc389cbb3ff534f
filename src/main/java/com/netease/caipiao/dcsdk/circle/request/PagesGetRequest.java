/*
 * Fetches the list of configured page names for this app key with an asynchronous GET. Page config
 * is disabled before the call and turned back on only after a response with result code "100" has
 * stored the list. A failed or rejected call therefore leaves it disabled.
 */
package com.netease.caipiao.dcsdk.circle.request;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.circle.request.response.PagesGetResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PagesGetRequest {
	private static final String URL = "http://collector.example/view/page/list";

	private String appKey;

	private boolean filter;

	private String params;

	public static void GetPagesConfig(boolean filter) {
		// Disabled before the request goes out, so nothing reads a stale list while it is pending.
		Sprite.getInstance().setEnablePageConfig(false);
		new PagesGetRequest(Sprite.getInstance().getAppKey(), filter).getPagesConfig();
	}

	public void getPagesConfig() {
		Request request = new Request.Builder().
				url(URL + params).get().build();
		// enqueue runs the call off the calling thread; the callbacks below run on OkHttp's
		// threads.
		Sprite.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				if (response != null && response.body() != null) {
					String res = response.body().string();
					PagesGetResponse pagesGetResponse = PagesGetResponse.parseFromJson(res);
					// Any code other than "100", or a body that cannot be parsed, leaves the old
					// names and the disabled state as they are.
					if (pagesGetResponse != null && "100".equals(pagesGetResponse.getResultCode())) {
						Sprite.getInstance().setPageNames(pagesGetResponse.getDataList());
						Sprite.getInstance().setEnablePageConfig(true);
					}
				}
			}
		});
	}

	private PagesGetRequest(String appKey, boolean filter) {
		this.appKey = appKey;
		this.filter = filter;

		// The query string is built once here, for example "?appkey=abc&filter=true".
		params = String.format("?%s=%s&%s=%s", "appkey", appKey, "filter", String.valueOf(filter));
	}
}
