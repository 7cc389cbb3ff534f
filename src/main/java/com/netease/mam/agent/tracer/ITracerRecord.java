/*
 * Declares callbacks for tracing one OkHttp call through its phases: call start, end and failure,
 * DNS lookup, TCP and TLS connect, connection acquisition or reuse, and request and response
 * headers and bodies. Call-level methods receive the OkHttp Call, Request or Response, while
 * connection-level methods receive only IP strings, proxy names, addresses or byte counts.
 */
package com.netease.mam.agent.tracer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public interface ITracerRecord {
    void callEnd(Call call);

    void callFailed(Call call, IOException ioe);

    void callStart(Call c);

    void connectEnd(String proxyName, String ip);

    void connectFailed(String ip);

    void connectStart(InetSocketAddress inetSocketAddress, Proxy proxy);

    void connectionAcquired(String ip);

    void connectionReuse();

    void dnsEnd(List<InetAddress> inetAddressList);

    void dnsStart(String domainName);

    void requestBodyEnd(long byteCount);

    void requestBodyStart();

    void requestHeaderEnd(Request request);

    void requestHeaderStart();

    void responseBodyEnd(long byteCount);

    void responseBodyStart();

    void responseHeadersEnd(Response response);

    void responseHeadersStart();

    void secureConnectEnd();

    void secureConnectStart();

    void exception(Call call, Exception e);
}
