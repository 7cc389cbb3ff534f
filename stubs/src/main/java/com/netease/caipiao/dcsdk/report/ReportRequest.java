// Stand-in for the Netease data-collection SDK (dcsdk): posts a package of encoded events to the
// collector; a package that was sent is cleared from the caches, one that failed is kept on disk.
package com.netease.caipiao.dcsdk.report;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportRequest {

    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    private final EventReporter reporter;

    public ReportRequest(EventReporter reporter) {
        this.reporter = reporter;
    }

    public void reportEvents(long packageId, byte[] events) {
        post(packageId, events, false);
    }

    public void reportFileEvents(long packageId, byte[] events) {
        post(packageId, events, true);
    }

    private void post(final long packageId, byte[] events, final boolean fromFile) {
        if (events == null || events.length == 0) {
            return;
        }
        Request request = new Request.Builder()
                .url(Sprite.getInstance().getSchemeAndDomainName() + Urls.PATH_EVENT)
                .post(RequestBody.create(PROTOBUF, events))
                .build();
        Sprite.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("report", "report failed(%d)", packageId);
                if (reporter != null && !fromFile) {
                    reporter.cacheRomById(packageId);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                if (reporter == null) {
                    return;
                }
                if (ok) {
                    reporter.clearCacheById(packageId);
                } else if (!fromFile) {
                    reporter.cacheRomById(packageId);
                }
            }
        });
    }
}
