/*
 * Collects timing and metadata for one OkHttp call into a TransactionState.Builder as the call's
 * event callbacks arrive, and builds a readable timeline in mLogMsg along the way. callStart sets
 * the fetch start time and URL, and every later event line is stamped with the milliseconds
 * elapsed since that start. The DNS and connection events remember the host in the domain field.
 * When the call ends, fails or reports an exception, reportTracerInfo finds the host the call
 * really used and corrects the recorded URL if needed. It then logs the timeline and passes the
 * built state to Tracer.addState.
 */
package com.netease.mam.agent.tracer;

import android.text.TextUtils;

import com.netease.mam.agent.instrumentation.JNIEventBridge;
import com.netease.mam.agent.util.AgentLogger;
import com.netease.mam.agent.util.ProxyUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Set;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;

import org.json.JSONException;

public class TracerRecordImpl implements ITracerRecord {
    public static final String LINE = "\n";
    public static final String MS = "ms,";
    public static final String TAG = "OKHttpTracer";
    public static final String RETRY_FIELD = "retryAndFollowUpInterceptor";
    public static final String REAL_CALL_CLAZZ = "okhttp3.RealCall";
    public static final String CALL_START = "0ms-----------call start : ";
    /**
     * Every event method except callStart returns at once when this is null; callStart skips only
     * its builder updates and still writes its header line to the log.
     */
    public TransactionState.Builder builder;

    public StringBuilder mLogMsg = new StringBuilder();
    /**
     * Last host passed in by dnsStart, connectEnd, connectFailed or connectionAcquired;
     * getRightDomain falls back to it when reflection yields no host.
     */
    public String domain;

    public TracerRecordImpl(TransactionState.Builder builder) {
        this.builder = builder;
    }

    /**
     * Prefixes the event name with the elapsed time since fetch start; for example, with a fetch
     * start of 1000 and a current time of 1250, "dnsStart" becomes the line "250ms,dnsStart".
     */
    private void appendLog(String name) {
        long baseTime = builder.getFetchStartTime();
        String log = (System.currentTimeMillis() - baseTime) + MS + name;
        mLogMsg.append(log).append(LINE);
    }

    /**
     * Reads the target host from OkHttp internals along RealCall, retryAndFollowUpInterceptor,
     * streamAllocation() and then address. A null link returns null, and any reflective failure is
     * logged and also returns null.
     */
    private String getDomainFromCall(Call call) {
        String domain = null;
        try {
            RetryAndFollowUpInterceptor interceptor = getRetryAndFollowUpInterceptor(call);
            if (interceptor == null) {
                return domain;
            }
            // okhttp 3.12 and earlier; read by name, as later versions have no StreamAllocation.
            Object streamAllocation = interceptor.getClass().getMethod("streamAllocation").invoke(interceptor);
            if (streamAllocation == null) {
                return domain;
            }
            // getField only finds a public field, so a non-public address field ends up in the
            // catch block.
            Address address = (Address) streamAllocation.getClass().getField("address").get(streamAllocation);
            if (address == null) {
                return domain;
            }
            HttpUrl url = address.url();
            if (url != null) {
                domain = url.host();
            }
        } catch (Exception e) {
            AgentLogger.error("getDomainFromCall Exception : " + e.toString());
        }
        return domain;
    }

    /**
     * Reads the private interceptor field of okhttp3.RealCall by name; setAccessible lifts the
     * private check. A missing class or field throws, and getDomainFromCall catches it.
     */
    private RetryAndFollowUpInterceptor getRetryAndFollowUpInterceptor(Call call) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        if (call == null) {
            return null;
        }
        Class<?> clazz = Class.forName(REAL_CALL_CLAZZ);
        Field field = clazz.getDeclaredField(RETRY_FIELD);
        field.setAccessible(true);
        return (RetryAndFollowUpInterceptor) field.get(call);
    }

    /**
     * Prefers the host taken from the live call; when that is null or empty, uses the last host
     * reported by an event.
     */
    private String getRightDomain(Call call) {
        String tempDomain = getDomainFromCall(call);
        AgentLogger.info("getDomainFromCall : " + tempDomain);
        if (!TextUtils.isEmpty(tempDomain)) {
            return tempDomain;
        } else {
            return domain;
        }
    }

    /**
     * verifyUrl runs before build() so that both the logged JSON and the reported state carry the
     * corrected URL. A serialization failure only leaves the JSON text null in the log; the state
     * is still passed to Tracer.
     */
    private void reportTracerInfo(Call call) {
        String domain = getRightDomain(call);
        verifyUrl(domain);
        String tracerInfoJsonString = null;
        try {
            tracerInfoJsonString = builder.build().toJSONObject().toString();
        } catch (JSONException e) {
            AgentLogger.error("reportTracerInfo JSONException : " + e.toString());
        } catch (Exception e) {
            AgentLogger.error("reportTracerInfo Exception : " + e.toString());
        }
        mLogMsg.append("connectionReuse : ").append(builder.isConnectionReuse()).append(LINE)
                .append("exception : ").append(builder.getException()).append(LINE)
                .append("call : ").append(call).append(LINE)
                .append("tracer info : ").append(tracerInfoJsonString).append(LINE)
                .append("----------------------------------------------");
        AgentLogger.log(TAG, mLogMsg.toString());
        Tracer.addState(builder.build());
    }

    /**
     * For each header name, headers.get returns a single value, which is the last one when a name
     * repeats.
     */
    private void setRequestHeader(Request request) {
        if (request == null || request.headers() == null) {
            return;
        }
        Headers headers = request.headers();
        Set<String> names = headers.names();
        for (String name : names) {
            builder.requestHeader(name, headers.get(name));
        }
    }

    private void verifyUrl(String realDomain) {
        if (TextUtils.isEmpty(realDomain)) {
            return;
        }
        String originalUrl = builder.getUrl();
        try {
            String curDomain;
            URL url = new URL(originalUrl);
            curDomain = url.getHost();
            if (!realDomain.equals(curDomain)) {
                String newUrl = originalUrl.replaceAll(curDomain, realDomain);
                AgentLogger.info("verifyUrl replace originalUrl : " + originalUrl + " with newUrl : " + newUrl);
                builder.url(newUrl);
            }
        } catch (MalformedURLException e) {
            AgentLogger.error("verifyUrl MalformedURLException : " + e.toString());
        } catch (Exception e) {
            AgentLogger.error("verifyUrl Exception : " + e.toString());
        }
    }

    @Override
    public void callEnd(Call call) {
        if (builder == null) {
            return;
        }
        builder.setConnected(true);
        connectionReuse();
        appendLog("callEnd");
        builder.readEnd();
        reportTracerInfo(call);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (builder == null) {
            return;
        }
        builder.exception(ioe);
        appendLog("callFailed");
        reportTracerInfo(call);
    }

    @Override
    public void callStart(Call call) {
        String url = null;
        if (builder != null && call != null) {
            int hashCode = call.request().hashCode();
            HttpUrl httpUrl = call.request().url();
            if (httpUrl != null) {
                url = httpUrl.toString();
            }
            builder.fetchStart();
            builder.hashCode(hashCode);
            builder.setHttpLibrary("okhttp3");
            builder.url(url);
        }
        mLogMsg.append("  ").append(LINE).append(CALL_START).append(url).append(" call : ").append(call).append("-----------").append(LINE);
    }

    @Override
    public void connectEnd(String protocol, String domain) {
        if (builder == null) {
            return;
        }
        builder.tcpConnectEnd();
        builder.protocolVersion(protocol);
        this.domain = domain;
        appendLog("connectEnd");
    }

    @Override
    public void connectFailed(String domain) {
        if (builder == null) {
            return;
        }
        this.domain = domain;
        appendLog("connectFailed");
    }

    @Override
    public void connectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (builder == null) {
            return;
        }
        builder.setConnected(false);
        builder.tcpConnectStart();
        builder.connectFd(-1);
        if (inetSocketAddress != null && !inetSocketAddress.isUnresolved() && !Tracer.hasTcpServerIp()) {
            String ip = inetSocketAddress.getAddress().getHostAddress();
            builder.serverIP(ip);
            JNIEventBridge.mayAddIp(ip);
        }

        if (proxy != null) {
            // The proxy flag depends only on whether the proxy type is HTTP.
            builder.httpProxy(ProxyUtil.fromHttpProxyFlag(Proxy.Type.HTTP.equals(proxy.type())));
        }
        // Prints the builder's current server IP, which may have been recorded earlier when this
        // attempt's address was skipped.
        appendLog("connectStart " + " socket ip : " + builder.getServerIP());
    }

    @Override
    public void connectionAcquired(String domain) {
        if (builder == null) {
            return;
        }
        builder.setConnectionAcquireTime(System.currentTimeMillis());
        this.domain = domain;
        appendLog("connectionAcquired");
    }

    @Override
    public void connectionReuse() {
        if (builder == null) {
            return;
        }
        long dnsTime = builder.getDnsTime();
        long tcpTime = builder.getTcpConnectTime();
        boolean connectionReuse = (dnsTime == 0) && (tcpTime == 0);
        if (connectionReuse) {
            builder.setConnectionReuse(true);
        }
    }

    @Override
    public void dnsEnd(List<InetAddress> domains) {
        if (builder == null) {
            return;
        }
        builder.dnsTime();
        if (domains != null && domains.size() > 0) {
            builder.clearIp();
            for (InetAddress address : domains) {
                String s = address.getHostAddress();
                builder.ip(s);
            }
        }
        appendLog("dnsEnd, dns result " + builder.getIps());
    }

    @Override
    public void dnsStart(String domain) {
        if (builder == null) {
            return;
        }
        builder.dnsStart();
        this.domain = domain;
        appendLog("dnsStart");
    }

    @Override
    public void exception(Call call, Exception e) {
        if (builder == null) {
            return;
        }
        builder.exception(e);
        setRequestHeader(call.request());
        reportTracerInfo(call);
    }

    @Override
    public void requestBodyEnd(long sendBytes) {
        if (builder == null) {
            return;
        }
        builder.requestEnd();
        appendLog("requestBodyEnd");
        builder.sendBytes(sendBytes);
    }

    @Override
    public void requestBodyStart() {
        if (builder == null) {
            return;
        }
        builder.setRequestBodyStart(System.currentTimeMillis());
        appendLog("requestBodyStart");
    }

    @Override
    public void requestHeaderEnd(Request request) {
        if (builder == null) {
            return;
        }
        builder.setRequestHeaderEndTime(System.currentTimeMillis());
        appendLog("requestHeaderEnd");
        setRequestHeader(request);
    }

    @Override
    public void requestHeaderStart() {
        if (builder == null) {
            return;
        }
        builder.requestStart();
        appendLog("requestHeaderStart");
    }

    @Override
    public void responseBodyEnd(long receivedBytes) {
        if (builder == null) {
            return;
        }
        builder.responseEnd();
        appendLog("responseBodyEnd");
        builder.receivedBytes(receivedBytes);
    }

    @Override
    public void responseBodyStart() {
        if (builder == null) {
            return;
        }
        builder.setResponseBodyStart(System.currentTimeMillis());
        appendLog("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Response response) {
        if (builder == null) {
            return;
        }
        builder.finishHeaders();
        if (response == null) {
            return;
        }
        int code = response.code();
        appendLog("requestHeadersEnd " + ", code : " + code);
        builder.statusCode(code);
        Headers headers = response.headers();
        if (headers == null) {
            return;
        }
        Set<String> names = headers.names();
        for (String name : names) {
            builder.responseHeader(name, headers.get(name));
        }
    }

    @Override
    public void responseHeadersStart() {
        if (builder == null) {
            return;
        }
        if (builder.getRequestEndTime() == 0) {
            builder.requestEnd();
        }
        builder.firstPackage();
        appendLog("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd() {
        if (builder == null) {
            return;
        }
        builder.sslHandShakeEnd();
        appendLog("secureConnectEnd");
    }

    @Override
    public void secureConnectStart() {
        if (builder == null) {
            return;
        }
        builder.sslHandShakeBegin();
        appendLog("secureConnectStart");
    }

}
