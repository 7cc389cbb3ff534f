/*
 * OkHttp callback that submits one "net_test" report per request, whether it failed or got a
 * response. actionParam is null on a 2xx response, the HTTP code on other responses, or a
 * description of the IOException. The report also carries the network name, subtype, elapsed time
 * since startTimeMillis and the string passed as userAgent.
 */
package com.fentedex.news;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NetStatusCallback implements Callback {

    public final String networkName;
    public final String networkType;
    public final long startTimeMillis;
    public final String userAgent;
    /**
     * Set in each callback just before reporting; null marks success.
     */
    public String failureReason;

    public NetStatusCallback(String networkName, String networkType, long startTimeMillis, String userAgent) {
        this.networkName = networkName;
        this.networkType = networkType;
        this.startTimeMillis = startTimeMillis;
        this.userAgent = userAgent;
        failureReason = null;
    }

    public final void reportResult() {
        Report.Builder builder = new Report.Builder();
        builder.action = "net_test";
        builder.actionParam = failureReason;
        builder.channelId = networkName;
        builder.progress = networkType;
        // Milliseconds between the caller's start time and now, both wall-clock times.
        builder.readTime = System.currentTimeMillis() - startTimeMillis; // 读取时长
        builder.sid = userAgent;
        ReportUtils.submitReport(builder.build());
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        failureReason = NetworkUtils.describeError(e);
        reportResult();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers codes 200 to 299, so for example a 404 is reported as "404".
        failureReason = response.isSuccessful() ? null : String.valueOf(response.code());
        reportResult();
    }
}
