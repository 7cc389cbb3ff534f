// Stand-in for the Netease performance agent (mam): what was measured of one HTTP transaction
// (timings, sizes, addresses, headers, outcome). The builder collects it while the request runs;
// build() takes a snapshot.
package com.netease.mam.agent.tracer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransactionState implements JSONSerializable {

    private final Builder values;
    private TransactionState redirectionState;

    TransactionState(Builder builder) {
        values = builder.copy();
    }

    public int getStatusCode() {
        return values.statusCode;
    }

    public void setRedirectionState(TransactionState redirectionState) {
        this.redirectionState = redirectionState;
    }

    /** The key a field is reported under. */
    public static String getJsonKey(String name) {
        return name;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        Builder v = values;
        JSONObject json = new JSONObject();
        json.put(getJsonKey("url"), v.url);
        json.put(getJsonKey("httpLibrary"), v.httpLibrary);
        json.put(getJsonKey("statusCode"), v.statusCode);
        json.put(getJsonKey("fetchStart"), v.fetchStartTime);
        json.put(getJsonKey("dnsTime"), v.dnsTime);
        json.put(getJsonKey("tcpConnectTime"), v.getTcpConnectTime());
        json.put(getJsonKey("sslTime"), span(v.sslHandShakeBegin, v.sslHandShakeEnd));
        json.put(getJsonKey("requestTime"), span(v.requestStartTime, v.requestEndTime));
        json.put(getJsonKey("firstPackageTime"), span(v.requestEndTime, v.firstPackageTime));
        json.put(getJsonKey("responseTime"), span(v.responseStartTime, v.responseEndTime));
        json.put(getJsonKey("totalTime"), span(v.fetchStartTime, Math.max(v.readEndTime, v.responseEndTime)));
        json.put(getJsonKey("sendBytes"), v.sendBytes);
        json.put(getJsonKey("receivedBytes"), v.receivedBytes);
        json.put(getJsonKey("ips"), new JSONArray(v.ips));
        json.put(getJsonKey("serverIp"), v.serverIP);
        json.put(getJsonKey("dnsServers"), new JSONArray(v.dnsServerIps));
        json.put(getJsonKey("httpDns"), v.httpDns);
        json.put(getJsonKey("protocolVersion"), v.protocolVersion);
        json.put(getJsonKey("httpProxy"), v.httpProxy);
        json.put(getJsonKey("connectionReuse"), v.connectionReuse);
        json.put(getJsonKey("exception"), v.exception != null ? v.exception.toString() : null);
        json.put(getJsonKey("redirectUrls"), new JSONArray(v.redirectUrls));
        json.put(getJsonKey("requestHeaders"), new JSONObject(v.requestHeaders));
        json.put(getJsonKey("responseHeaders"), new JSONObject(v.responseHeaders));
        if (redirectionState != null) {
            json.put(getJsonKey("redirection"), redirectionState.toJSONObject());
        }
        return json;
    }

    private static long span(long start, long end) {
        return start > 0 && end >= start ? end - start : 0;
    }

    public static class Builder {
        String url;
        String httpLibrary;
        String protocolVersion;
        String serverIP;
        String dnsServer;
        int hashCode;
        int statusCode;
        int connectFd = -1;
        int httpProxy;
        boolean connected;
        boolean connectionReuse;
        boolean httpDns;
        Throwable exception;
        long sendBytes;
        long receivedBytes;
        long fetchStartTime;
        long dnsStartTime;
        long dnsTime;
        long tcpConnectStartTime;
        long tcpConnectEndTime;
        long sslHandShakeBegin;
        long sslHandShakeEnd;
        long connectionAcquireTime;
        long requestStartTime;
        long requestHeaderEndTime;
        long requestBodyStart;
        long requestEndTime;
        long firstPackageTime;
        long responseStartTime;
        long headersEndTime;
        long responseBodyStart;
        long responseEndTime;
        long readEndTime;
        List<String> ips = new ArrayList<>();
        List<String> dnsServerIps = new ArrayList<>();
        List<String> redirectUrls = new ArrayList<>();
        Map<String, String> requestHeaders = new LinkedHashMap<>();
        Map<String, String> responseHeaders = new LinkedHashMap<>();

        public TransactionState build() {
            return new TransactionState(this);
        }

        Builder copy() {
            Builder copy = new Builder();
            copy.url = url;
            copy.httpLibrary = httpLibrary;
            copy.protocolVersion = protocolVersion;
            copy.serverIP = serverIP;
            copy.dnsServer = dnsServer;
            copy.hashCode = hashCode;
            copy.statusCode = statusCode;
            copy.connectFd = connectFd;
            copy.httpProxy = httpProxy;
            copy.connected = connected;
            copy.connectionReuse = connectionReuse;
            copy.httpDns = httpDns;
            copy.exception = exception;
            copy.sendBytes = sendBytes;
            copy.receivedBytes = receivedBytes;
            copy.fetchStartTime = fetchStartTime;
            copy.dnsStartTime = dnsStartTime;
            copy.dnsTime = dnsTime;
            copy.tcpConnectStartTime = tcpConnectStartTime;
            copy.tcpConnectEndTime = tcpConnectEndTime;
            copy.sslHandShakeBegin = sslHandShakeBegin;
            copy.sslHandShakeEnd = sslHandShakeEnd;
            copy.connectionAcquireTime = connectionAcquireTime;
            copy.requestStartTime = requestStartTime;
            copy.requestHeaderEndTime = requestHeaderEndTime;
            copy.requestBodyStart = requestBodyStart;
            copy.requestEndTime = requestEndTime;
            copy.firstPackageTime = firstPackageTime;
            copy.responseStartTime = responseStartTime;
            copy.headersEndTime = headersEndTime;
            copy.responseBodyStart = responseBodyStart;
            copy.responseEndTime = responseEndTime;
            copy.readEndTime = readEndTime;
            copy.ips = new ArrayList<>(ips);
            copy.dnsServerIps = new ArrayList<>(dnsServerIps);
            copy.redirectUrls = new ArrayList<>(redirectUrls);
            copy.requestHeaders = new LinkedHashMap<>(requestHeaders);
            copy.responseHeaders = new LinkedHashMap<>(responseHeaders);
            return copy;
        }

        private static long now() {
            return System.currentTimeMillis();
        }

        public void url(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setHttpLibrary(String httpLibrary) {
            this.httpLibrary = httpLibrary;
        }

        public void protocolVersion(String protocolVersion) {
            this.protocolVersion = protocolVersion;
        }

        public void hashCode(int hashCode) {
            this.hashCode = hashCode;
        }

        public int getHashCode() {
            return hashCode;
        }

        public void statusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void exception(Throwable exception) {
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }

        public void httpDns(boolean httpDns) {
            this.httpDns = httpDns;
        }

        public void httpProxy(int flag) {
            this.httpProxy = flag;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public void setConnectionReuse(boolean connectionReuse) {
            this.connectionReuse = connectionReuse;
        }

        public boolean isConnectionReuse() {
            return connectionReuse;
        }

        public void connectFd(int connectFd) {
            this.connectFd = connectFd;
        }

        public int getConnectFd() {
            return connectFd;
        }

        public void ip(String ip) {
            if (ip != null && !ips.contains(ip)) {
                ips.add(ip);
            }
        }

        public void clearIp() {
            ips.clear();
        }

        public List<String> getIps() {
            return ips;
        }

        public void serverIP(String serverIP) {
            this.serverIP = serverIP;
        }

        public String getServerIP() {
            return serverIP;
        }

        public void dnsServer(String dnsServer) {
            this.dnsServer = dnsServer;
        }

        public List<String> getDnsServerIps() {
            return dnsServerIps;
        }

        public List<String> getRedirectUrls() {
            return redirectUrls;
        }

        public void requestHeader(String name, String value) {
            requestHeaders.put(name, value);
        }

        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }

        public void responseHeader(String name, String value) {
            responseHeaders.put(name, value);
        }

        public Map<String, String> getResponseHeaders() {
            return responseHeaders;
        }

        public void sendBytes(long sendBytes) {
            this.sendBytes = sendBytes;
        }

        public long getSendBytes() {
            return sendBytes;
        }

        public void receivedBytes(long receivedBytes) {
            this.receivedBytes = receivedBytes;
        }

        public long getReceivedBytes() {
            return receivedBytes;
        }

        public void fetchStart() {
            fetchStartTime = now();
        }

        public long getFetchStartTime() {
            return fetchStartTime;
        }

        public void dnsStart() {
            dnsStartTime = now();
        }

        /** Ends the lookup begun by dnsStart. */
        public void dnsTime() {
            if (dnsStartTime > 0) {
                dnsTime = now() - dnsStartTime;
            }
        }

        public void dnsTime(long dnsTime) {
            this.dnsTime = dnsTime;
        }

        public void dnsEnd() {
            if (dnsStartTime > 0 && dnsTime == 0) {
                dnsTime();
            }
        }

        public long getDnsTime() {
            return dnsTime;
        }

        public void tcpConnectStart() {
            tcpConnectStartTime = now();
        }

        public long getTcpConnectStartTime() {
            return tcpConnectStartTime;
        }

        public void tcpConnectEnd() {
            tcpConnectEndTime = now();
        }

        public long getTcpConnectEndTime() {
            return tcpConnectEndTime;
        }

        public long getTcpConnectTime() {
            return span(tcpConnectStartTime, tcpConnectEndTime);
        }

        public void sslHandShakeBegin() {
            sslHandShakeBegin = now();
        }

        public long getSslHandShakeBegin() {
            return sslHandShakeBegin;
        }

        public void sslHandShakeEnd() {
            sslHandShakeEnd = now();
        }

        public long getSslHandShakeEnd() {
            return sslHandShakeEnd;
        }

        public void setConnectionAcquireTime(long time) {
            connectionAcquireTime = time;
        }

        public void requestStart() {
            requestStartTime = now();
        }

        public void resetRequestStart() {
            requestStartTime = 0;
        }

        public long getRequestStartTime() {
            return requestStartTime;
        }

        public void setRequestHeaderEndTime(long time) {
            requestHeaderEndTime = time;
        }

        public void setRequestBodyStart(long time) {
            requestBodyStart = time;
        }

        public void requestEnd() {
            requestEndTime = now();
        }

        public long getRequestEndTime() {
            return requestEndTime;
        }

        public void firstPackage() {
            firstPackageTime = now();
        }

        public void clearFirstPackage() {
            firstPackageTime = 0;
        }

        public long getFirstPackageTime() {
            return firstPackageTime;
        }

        public void responseStart() {
            responseStartTime = now();
        }

        public void finishHeaders() {
            headersEndTime = now();
        }

        public void setResponseBodyStart(long time) {
            responseBodyStart = time;
        }

        public void responseEnd() {
            responseEndTime = now();
        }

        public long getResponseEndTime() {
            return responseEndTime;
        }

        public void readEnd() {
            readEndTime = now();
        }
    }
}
