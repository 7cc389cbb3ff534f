/*
 * Intercepts Apache HttpClient execute calls and URL.openConnection calls so that each request can
 * be traced and, when the agent has a resolver configured, sent to the addresses that resolver
 * returns instead of the host name. Each execute overload first installs redirect and interceptor
 * hooks on the client. It then asks httpDnsAndWrapRequest for one rewritten request per looked-up
 * address, records request details through a getRequestInfo overload, and tries the addresses in
 * order before falling back to the untouched request. The lookup duration is parked in the
 * per-thread dnsTime between the lookup and the tracing step, so both must run on the same thread.
 * The openConnection overloads build one extra connection per address and hand them, with the
 * normal connection, to an extension wrapper; every execute and openConnection overload passes
 * straight to the library call while AgentConfig reports the agent as not started.
 */
package com.netease.mam.agent.android.instrumentation;

import com.netease.mam.agent.AgentConfig;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.http.HttpURLConnectionExtension;
import com.netease.mam.agent.http.HttpsHostnameVerifier;
import com.netease.mam.agent.http.HttpsURLConnectionExtension;
import com.netease.mam.agent.http.apache.ApmRedirectHandlerWrapper;
import com.netease.mam.agent.http.apache.ApmRequestInterceptor;
import com.netease.mam.agent.http.apache.ApmResponseInterceptor;
import com.netease.mam.agent.http.apache.HttpClientHostnameVerifier;
import com.netease.mam.agent.http.apache.HttpRequestEntityImpl;
import com.netease.mam.agent.http.apache.HttpResponseEntityImpl;
import com.netease.mam.agent.http.apache.ResponseHandlerImpl;
import com.netease.mam.agent.tracer.Tracer;
import com.netease.mam.agent.util.DnsUtils;
import com.netease.mam.agent.util.o;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.RequestLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.EntityEnclosingRequestWrapper;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

public final class HttpInstrumentation {
    /**
     * Per-thread duration of the last address lookup, computed from two o.bb() readings taken
     * around it. The lookup helpers and openConnection write it, and the getRequestInfo overloads
     * and the connection extensions read it later on the same thread. Keeping it thread-local
     * stops concurrent requests from overwriting each other's value.
     */
    public static ThreadLocal<Long> dnsTime = new ThreadLocal<>();

    /**
     * One lookup result for the host-plus-request form of execute: the target rebuilt with a
     * resolved address, the wrapped request pointed at that address, the original host-name URL
     * kept for tracing, and the address itself.
     */
    public static class HttpModel {
        public HttpHost host;
        public HttpRequest request;
        public String url;
        public String ip;

        public HttpModel(HttpHost host, HttpRequest request, String url, String ip) {
            this.host = host;
            this.request = request;
            this.url = url;
            this.ip = ip;
        }

        public String getIp() {
            return ip;
        }

        public String getUrl() {
            return url;
        }

        public HttpRequest getHttpRequest() {
            return request;
        }

        public HttpHost getHttpHost() {
            return host;
        }
    }

    /**
     * Reports whether the request will go through a proxy. A proxy set on the request is checked
     * first, then one set on the client, then the client's route planner. A non-AbstractHttpClient
     * with no proxy parameter always yields false.
     */
    public static boolean checkUseProxy(HttpClient client, HttpRequest request) {
        HttpHost host_1 = (HttpHost) request.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
        HttpHost host_2 = (HttpHost) client.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
        // ConnRouteParams.NO_HOST is the library's placeholder for "no proxy", so a parameter
        // holding it counts the same as an absent one.
        if (host_1 != null && !ConnRouteParams.NO_HOST.equals(host_1)) {
            return true;
        } else if (host_2 != null && !ConnRouteParams.NO_HOST.equals(host_2)) {
            return true;
        } else if(client instanceof AbstractHttpClient){
            HttpRoutePlanner routePlanner = ((AbstractHttpClient)client).getRoutePlanner();
            String className = "org.apache.http.impl.conn.ProxySelectorRoutePlanner";
            // The planner class is compared by exact name, so any other planner class, including a
            // subclass of ProxySelectorRoutePlanner, makes this return true, while a null planner
            // returns false.
            if (routePlanner != null && !routePlanner.getClass().getName().equals(className)) {
                return true;
            }
        }

        return false;
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) {
        try {
            // With the agent stopped, the call goes to the client unchanged: no hooks, no lookup,
            // no tracing.
            if(!AgentConfig.isStarted()){
                return client.execute(request);
            }

            // Hooks go in before any request is sent so that they see this one. The helper checks
            // for existing hooks, so repeating it on every call does not stack them.
            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            // Also fills ips with every address the lookup returned. A null result means no
            // resolver, an IP-literal host or an empty lookup.
            List<RequestWrapper> requests = httpDnsAndWrapRequest(client,request,ips);
            HttpUriRequest currentRequest = null;
            // Tries one resolved address at a time, in lookup order. A ConnectException,
            // NoRouteToHostException or ConnectTimeoutException drops the current address and
            // moves on to the next one. Any other IOException is rethrown at once, because the
            // request may already have reached the server. A null or empty list skips straight to
            // the plain request below.
            while (requests != null && requests.size() > 0) {
                try {
                    currentRequest = requests.get(0);
                    HttpUriRequest getRequest = getRequestInfo(currentRequest, request, ips);
                    // The proxy flag is recomputed for each attempt because each attempt passes a
                    // different request object to checkUseProxy.
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    // getResponseInfo runs only after execute returns a response, so a failed
                    // attempt records an exception but no status or headers.
                    return getResponseInfo(client.execute(getRequest));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            // Reached when no rewritten requests were built, or when every address failed to
            // connect. The caller's own request is then sent once with the client's normal
            // host-name resolution.
            try {
                HttpUriRequest getRequest = getRequestInfo(request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return getResponseInfo(client.execute(getRequest));
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            // Rethrows the caught IOException or runtime failure unchanged even though the method
            // declares no checked exceptions; sneakyThrow always throws, so the outer throw never
            // runs.
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient client, HttpUriRequest request, HttpContext context) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(request, context);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<RequestWrapper> requests = httpDnsAndWrapRequest(client,request,ips);
            // Same address-by-address loop as the two-argument form. The caller's context object
            // is reused for every attempt.
            while (requests != null && requests.size() > 0) {
                try {
                    HttpUriRequest getRequest = getRequestInfo(requests.get(0), request, ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    return getResponseInfo(client.execute(getRequest, context));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpUriRequest getRequest = getRequestInfo(request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return getResponseInfo(client.execute(getRequest, context));
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient client, HttpHost host, HttpRequest request) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(host, request);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            // Host-plus-request form: each HttpModel carries both a rewritten target and a
            // rewritten request, because the address must replace the host in both.
            List<HttpModel> requests = httpDnsAndWrapRequest(client,host,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpRequest getRequest = getRequestInfo(requests.get(0), ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    // The target comes from the model, so the connection goes to the resolved
                    // address with the caller's port and scheme, while the Host header keeps the
                    // original name.
                    return getResponseInfo(client.execute(requests.get(0).getHttpHost(), getRequest));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                // The fallback records the URL rebuilt from the target and the request line, since
                // a bare HttpRequest may carry only a path.
                HttpRequest getRequest = getRequestInfo(host, request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return getResponseInfo(client.execute(host, getRequest));
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient client, HttpHost host, HttpRequest request, HttpContext context) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(host, request, context);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<HttpModel> requests = httpDnsAndWrapRequest(client,host,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpRequest getRequest = getRequestInfo(requests.get(0), ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    return getResponseInfo(client.execute(requests.get(0).getHttpHost(), getRequest, context));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpRequest getRequest = getRequestInfo(host, request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return getResponseInfo(client.execute(host, getRequest, context));
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient client, HttpUriRequest request, ResponseHandler<? extends T> handler) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(request, handler);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<RequestWrapper> requests = httpDnsAndWrapRequest(client,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpUriRequest getRequest = getRequestInfo(requests.get(0), request, ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    // ResponseHandler forms never call getResponseInfo. The caller's handler is
                    // wrapped and given the response by the client instead, and its return value
                    // is returned here.
                    return client.execute(getRequest, wrapHandler(handler));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpUriRequest getRequest = getRequestInfo(request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                // Fallback with the caller's request and a freshly wrapped handler. The separate
                // ClientProtocolException catch records the exception the same way the IOException
                // catch does.
                return client.execute(getRequest, wrapHandler(handler));
            } catch (ClientProtocolException e) {
                Tracer.exception(e);
                throw e;
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient client, HttpUriRequest request, ResponseHandler<? extends T> handler,
            HttpContext context) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(request, handler, context);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<RequestWrapper> requests = httpDnsAndWrapRequest(client,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpUriRequest getRequest = getRequestInfo(requests.get(0), request, ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    return client.execute(getRequest, wrapHandler(handler), context);
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpUriRequest getRequest = getRequestInfo(request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return client.execute(getRequest, wrapHandler(handler), context);
            } catch (ClientProtocolException e) {
                Tracer.exception(e);
                throw e;
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient client, HttpHost host, HttpRequest request,
            ResponseHandler<? extends T> handler) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(host, request, handler);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<HttpModel> requests = httpDnsAndWrapRequest(client,host,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpRequest getRequest = getRequestInfo(requests.get(0), ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    // As in the non-handler host form, the rewritten target from the model is used
                    // for each attempt.
                    return client.execute(requests.get(0).getHttpHost(), getRequest, wrapHandler(handler));
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpRequest getRequest = getRequestInfo(host, request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return client.execute(host, getRequest, wrapHandler(handler));
            } catch (ClientProtocolException e) {
                Tracer.exception(e);
                throw e;
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient client, HttpHost host, HttpRequest request,
            ResponseHandler<? extends T> handler, HttpContext context) {
        try {
            if(!AgentConfig.isStarted()){
                return client.execute(host, request, handler, context);
            }

            setApmRedirectHandlerWrapper(client);

            ArrayList<String> ips = new ArrayList<>();
            List<HttpModel> requests = httpDnsAndWrapRequest(client,host,request,ips);
            while (requests != null && requests.size() > 0) {
                try {
                    HttpRequest getRequest = getRequestInfo(requests.get(0), ips);
                    Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                    return client.execute(requests.get(0).getHttpHost(), getRequest, wrapHandler(handler), context);
                }catch(ConnectException | NoRouteToHostException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(ConnectTimeoutException e){
                    requests.remove(0);
                    Tracer.exception(e);
                }catch(IOException e){
                    Tracer.exception(e);
                    throw e;
                }
            }

            try {
                HttpRequest getRequest = getRequestInfo(host, request);
                Tracer.proxy(HttpInstrumentation.checkUseProxy(client, getRequest));
                return client.execute(host, getRequest, wrapHandler(handler), context);
            } catch (ClientProtocolException e) {
                Tracer.exception(e);
                throw e;
            } catch (IOException e) {
                Tracer.exception(e);
                throw e;
            }
        }catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Opens the normal connection and, for HTTP or HTTPS URLs, wraps it together with one
     * connection per looked-up address.
     */
    @ReplaceCallSite
    public static URLConnection openConnection(URL url) throws IOException {
        if(!AgentConfig.isStarted()){
            return url.openConnection();
        }
        // The normal connection is opened before any lookup, so it exists even when no resolver is
        // configured or the lookup returns nothing.
        URLConnection connection = url.openConnection();
        String host = url.getHost();
        List<String> ips = null;
        long startTime = o.bb();
        // The lookup runs only when an agent instance exists and its configuration has a resolver;
        // otherwise ips stays null and the address list below stays empty.
        if(MamAgent.get() != null && MamAgent.get().getConfig().getDns() != null){
            ips = MamAgent.get().getConfig().getDns().lookup(host);
        }
        // Set on every call, even when no lookup ran, so the extension never receives a stale
        // value from an earlier call on this thread.
        dnsTime.set(o.bb() - startTime);
        // HttpsURLConnection extends HttpURLConnection, so this check must come first or HTTPS
        // connections would fall into the plain branch and skip the verifier setup.
        if(connection instanceof HttpsURLConnection){
            ArrayList<HttpsURLConnection> connections = new ArrayList<>();
            if(ips != null){
                for(String ip : ips){
                    URL ipUrl = httpDns(url, ip);
                    if(ipUrl != null){
                        HttpsURLConnection ipConnection = (HttpsURLConnection) ipUrl.openConnection();
                        // The connection URL now names an address, so the original host name is
                        // sent explicitly as the Host header.
                        ipConnection.setRequestProperty("Host", url.getHost());
                        // Wraps the connection's current verifier in HttpsHostnameVerifier and
                        // registers the original host name with it; the cast on the next line
                        // relies on the verifier just set.
                        ipConnection.setHostnameVerifier(new HttpsHostnameVerifier(ipConnection.getHostnameVerifier()));
                        ((HttpsHostnameVerifier) ipConnection.getHostnameVerifier()).addHost(url.getHost());
                        connections.add(ipConnection);
                    }
                }
            }
            // The extension receives the normal connection, the per-address connections in lookup
            // order (possibly none) and this call's lookup duration.
            return new HttpsURLConnectionExtension((HttpsURLConnection) connection, connections, dnsTime.get());
        }
        if(connection instanceof HttpURLConnection){
            ArrayList<HttpURLConnection> connections = new ArrayList<>();
            if(ips != null){
                for(String ip : ips){
                    URL ipUrl = httpDns(url, ip);
                    if(ipUrl != null){
                        HttpURLConnection ipConnection = (HttpURLConnection) ipUrl.openConnection();
                        ipConnection.setRequestProperty("Host", url.getHost());
                        connections.add(ipConnection);
                    }
                }
            }
            return new HttpURLConnectionExtension((HttpURLConnection) connection, connections, dnsTime.get());
        }
        // Non-HTTP connections, such as file or jar URLs, are returned unwrapped even though a
        // lookup may have run.
        return connection;
    }

    /**
     * Same as the one-argument form, except that the normal connection and every per-address
     * connection are opened through the caller's proxy.
     */
    @ReplaceCallSite
    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        if(!AgentConfig.isStarted()){
            return url.openConnection(proxy);
        }
        URLConnection connection = url.openConnection(proxy);
        String host = url.getHost();
        List<String> ips = null;
        long startTime = o.bb();
        if(MamAgent.get() != null && MamAgent.get().getConfig().getDns() != null){
            ips = MamAgent.get().getConfig().getDns().lookup(host);
        }
        dnsTime.set(o.bb() - startTime);
        if(connection instanceof HttpsURLConnection){
            ArrayList<HttpsURLConnection> connections = new ArrayList<>();
            if(ips != null){
                for(String ip : ips){
                    URL ipUrl = httpDns(url, ip);
                    if(ipUrl != null){
                        // The resolved-address connections are opened through the same proxy
                        HttpsURLConnection ipConnection = (HttpsURLConnection) ipUrl.openConnection(proxy);
                        ipConnection.setRequestProperty("Host", url.getHost());
                        ipConnection.setHostnameVerifier(new HttpsHostnameVerifier(ipConnection.getHostnameVerifier()));
                        ((HttpsHostnameVerifier) ipConnection.getHostnameVerifier()).addHost(url.getHost());
                        connections.add(ipConnection);
                    }
                }
            }
            return new HttpsURLConnectionExtension((HttpsURLConnection) connection, connections, dnsTime.get());
        }
        if(connection instanceof HttpURLConnection){
            ArrayList<HttpURLConnection> connections = new ArrayList<>();
            if(ips != null){
                for(String ip : ips){
                    URL ipUrl = httpDns(url, ip);
                    if(ipUrl != null){
                        HttpURLConnection ipConnection = (HttpURLConnection) ipUrl.openConnection(proxy);
                        ipConnection.setRequestProperty("Host", url.getHost());
                        connections.add(ipConnection);
                    }
                }
            }
            return new HttpURLConnectionExtension((HttpURLConnection) connection, connections, dnsTime.get());
        }
        return connection;
    }

    // Returns the url with its host replaced by the given address, or null if not applicable
    public static URL httpDns(URL url, String ip) {
        // Null is returned when the URL has no host, when the host is already an IP literal, or
        // when no address is given.
        String host = url.getHost();
        if(host == null || DnsUtils.isIp(host)){
            return null;
        }
        if(ip == null){
            return null;
        }
        String ipUrl = url.toString().replaceFirst(host, ip);
        try {
            return new URL(ipUrl);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Tracing for a request sent without address rewriting. It records the URL and headers and
     * wraps the body, then returns the same request object.
     */
    public static HttpUriRequest getRequestInfo(HttpUriRequest request) {
        // When Tracer.fetchStart returns false nothing is recorded and the entity is left
        // unwrapped; the request is still returned for sending.
        if (Tracer.fetchStart(request.hashCode(), "apache")) {
            Tracer.url(request.getURI().toString());
            for (Header header : request.getAllHeaders()) {
                Tracer.requestHeader(header.getName(), header.getValue());
            }

            wrapRequestEntity(request);
        }
        return request;
    }

    /**
     * Tracing for a rewritten request: request is the wrapper pointed at an address, original is
     * the caller's request.
     */
    public static HttpUriRequest getRequestInfo(HttpUriRequest request, HttpUriRequest original, List<String> ips) {
        if (Tracer.fetchStart(request.hashCode(), "apache")) {
            // The URL is taken from the caller's request so that the trace shows the host name
            // rather than the address.
            Tracer.url(original.getURI().toString());
            // The wrapper's URI host is the resolved address this attempt connects to.
            Tracer.ip(request.getURI().getHost());
            Tracer.httpDns(true);

            // Reads the duration stored by httpDnsAndWrapRequest earlier on this thread.
            Tracer.dnsTime(dnsTime.get());
            // Every looked-up address is recorded, not only the one this attempt uses, so a retry
            // records the full list again.
            for(String ip : ips){
                Tracer.tcpIp(ip);
            }

            for (Header header : request.getAllHeaders()) {
                Tracer.requestHeader(header.getName(), header.getValue());
            }

            wrapRequestEntity(request);
        }
        return request;
    }

    /**
     * Tracing for the host-plus-request form. The URL and address come from the model instead of
     * the request line, which now holds the address.
     */
    public static HttpRequest getRequestInfo(HttpModel model, List<String> ips){
        HttpRequest request = model.getHttpRequest();
        if(Tracer.fetchStart(request.hashCode(), "apache")) {
            Tracer.url(model.getUrl());
            Tracer.ip(model.getIp());
            Tracer.httpDns(true);

            Tracer.dnsTime(dnsTime.get());
            for(String ip : ips){
                Tracer.tcpIp(ip);
            }

            for (Header header : request.getAllHeaders()) {
                Tracer.requestHeader(header.getName(), header.getValue());
            }

            wrapRequestEntity(request);
        }

        return request;
    }

    /**
     * Rebuilds an absolute URL for tracing from the target and the request line, the same way
     * getUrl does, then records headers and wraps the body.
     */
    public static HttpRequest getRequestInfo(HttpHost target, HttpRequest wrapper) {
        if (Tracer.fetchStart(wrapper.hashCode(), "apache")) {
            String uriStr = null;
            RequestLine requestLine = wrapper.getRequestLine();
            if (requestLine != null) {
                String uri = requestLine.getUri();
                boolean hasSchema = uri != null && uri.length() >= 10
                        && uri.substring(0, 10).contains("://");
                if (!hasSchema && uri != null && target != null) {
                    String targetUri = target.toURI();
                    uriStr = targetUri
                            + (targetUri.endsWith("/") || uri.startsWith("/") ? ""
                            : "/") + uri;
                } else if (hasSchema) {
                    uriStr = uri;
                }
            }
            if (uriStr != null) {
                Tracer.url(uriStr);
            }
            Header[] headers = wrapper.getAllHeaders();
            for (Header header : headers) {
                Tracer.requestHeader(header.getName(), header.getValue());
            }

            wrapRequestEntity(wrapper);
        }

        return wrapper;
    }

    /**
     * Delegates to ResponseHandlerImpl.wrap; each execute attempt wraps the caller's handler anew.
     */
    public static <T> ResponseHandler<? extends T> wrapHandler(final ResponseHandler<? extends T> handler) {
        return ResponseHandlerImpl.wrap(handler);
    }

    /**
     * Requests that carry a body get EntityEnclosingRequestWrapper so the entity stays reachable
     * through the wrapper. The wrapper constructors can throw ProtocolException, which the lookup
     * helpers treat as a reason to skip that address.
     */
    public static RequestWrapper wrapRequest(HttpRequest original) throws ProtocolException {
        if (original instanceof HttpEntityEnclosingRequest)
            return new EntityEnclosingRequestWrapper((HttpEntityEnclosingRequest) original);
        else
            return new RequestWrapper(original);
    }

    /**
     * Swaps the body for an HttpRequestEntityImpl around it. Requests without a body, or with a
     * null entity, are left as they are.
     */
    public static void wrapRequestEntity(HttpRequest request) {
        // Replace request entity if possible
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntityEnclosingRequest entityRequest = (HttpEntityEnclosingRequest) request;
            if (entityRequest.getEntity() != null) {
                entityRequest
                        .setEntity(new HttpRequestEntityImpl(entityRequest.getEntity()));
            }
        }
    }

    /**
     * Records the end of the response, its status code and every header. It returns the same
     * response object, with its entity possibly replaced.
     */
    public static HttpResponse getResponseInfo(final HttpResponse response) {

        Tracer.responseEnd();
        Tracer.status(response.getStatusLine().getStatusCode());
        Header[] headers = response.getAllHeaders();
        for (Header header : headers) {
            Tracer.responseHeader(header.getName(), header.getValue());
        }

        // With a Content-Length header, the first such header's value is taken as the byte count
        // and reading is marked finished at once: "Content-Length: 512" records 512 bytes.
        Header[] headers2 = response.getHeaders("Content-Length");
        if (headers2 != null && headers2.length > 0) {
            try {
                Tracer.bytesReceived(Long.parseLong(headers2[0].getValue()));
                Tracer.readEnd();
            } catch (NumberFormatException e) {
                // An unparsable length still marks reading finished, just without a byte count.
                Tracer.readEnd();
            }
        } else {
            // With no Content-Length the size is unknown here, so the entity is wrapped in
            // HttpResponseEntityImpl and reads pass through the wrapper; a response with no entity
            // records nothing more.
            if (response.getEntity() != null) {
                response.setEntity(new HttpResponseEntityImpl(response.getEntity()));
            }
        }

        return response;
    }

    /**
     * Builds one HttpModel per looked-up address for the host-plus-request form. It also appends
     * every looked-up address to ips and stores the lookup duration in dnsTime.
     */
    public static List<HttpModel> httpDnsAndWrapRequest(HttpClient client, final HttpHost target, final HttpRequest wrapper, List<String> ips){
        // A null return makes the caller skip straight to sending the unmodified request; the same
        // holds for each early return below.
        if(MamAgent.get() == null || MamAgent.get().getConfig().getDns() == null || client == null || wrapper == null){
            return null;
        }

        // Null when there is no request line, no URI, or a relative URI with no target to resolve
        // it against.
        String url = getUrl(target,wrapper);
        if(url == null){
            return null;
        }

        URL myurl;
        try{
            myurl = new URL(url);
        }catch(MalformedURLException e){
            return null;
        }

        String host = myurl.getHost();
        // An IP-literal host needs no lookup, so it is sent as is.
        if(host == null || DnsUtils.isIp(host)){
            return null;
        }

        // Only the lookup itself is timed; building the requests below is not included.
        long startTime = o.bb();
        List<String> tempList = MamAgent.get().getConfig().getDns().lookup(host);
        dnsTime.set(o.bb() - startTime);
        if(tempList == null || tempList.size() == 0){
            return null;
        }

        List<HttpModel> requests = new ArrayList<>(tempList.size());

        for(String str : tempList) {
            try {
                // Added before any step that can fail, so ips can list addresses whose request was
                // skipped.
                ips.add(str);

                HttpHost newTarget = null;
                if (target != null) {
                    // Keeps the caller's port and scheme but swaps the host name for the address;
                    // a null target stays null in the model.
                    newTarget = new HttpHost(str, target.getPort(), target.getSchemeName());
                }

                String tempUrl = url.replaceFirst(host, str);

                // setHeaders replaces the wrapper's whole header set, so the Host override further
                // down must come after the copy or it would be overwritten.
                RequestWrapper maybeWrapped = wrapRequest(wrapper);
                // Make sure the request's original headers are copied into the new request
                maybeWrapped.setHeaders(wrapper.getAllHeaders());

                // Point the request URI at the resolved address
                maybeWrapped.setURI(new URI(tempUrl));

                // Keep the original host name in the 'Host' header
                maybeWrapped.setHeader("Host", host);

                // SSLSocketFactory.getSocketFactory() returns the library's default factory
                // instance, so the change reaches any client whose scheme registry uses that
                // instance. The instanceof check keeps the verifier wrapped only once, while
                // addHost runs once per address with the original host name.
                String scheme = myurl.getProtocol();
                if(scheme != null && scheme.equals("https")){
                    final org.apache.http.conn.ssl.SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
                    org.apache.http.conn.ssl.X509HostnameVerifier verifier = factory.getHostnameVerifier();
                    if(!(verifier instanceof com.netease.mam.agent.http.apache.HttpClientHostnameVerifier)){
                        verifier = new com.netease.mam.agent.http.apache.HttpClientHostnameVerifier(verifier);
                        factory.setHostnameVerifier(verifier);
                    }
                    ((com.netease.mam.agent.http.apache.HttpClientHostnameVerifier)verifier).addHost(host);
                }

                // Any exception while building this entry skips only this address; the model keeps
                // the host-name URL for tracing.
                requests.add(new HttpModel(newTarget,maybeWrapped,url,str));
            }catch(Exception e){
                // skip this address
            }
        }

        return requests;
    }

    /**
     * Returns the request line URI when it starts with a scheme, otherwise joins it to the
     * target's URI. Null when the request line or its URI is null, or when the URI is relative and
     * there is no target.
     */
    public static String getUrl(final HttpHost target, final HttpRequest wrapper){
        RequestLine requestLine = wrapper.getRequestLine();
        if (requestLine != null) {
            String uri = requestLine.getUri();
            boolean hasSchema = uri != null && uri.length() >= 10
                    && uri.substring(0, 10).contains("://");
            if (!hasSchema && uri != null && target != null) {
                String targetUri = target.toURI();
                return targetUri
                        + (targetUri.endsWith("/") || uri.startsWith("/") ? ""
                        : "/") + uri;
            } else if (hasSchema) {
                return uri;
            }
        }

        return null;
    }

    /**
     * Builds one wrapper per looked-up address for the URI-based execute forms. It also appends
     * every looked-up address to ips and stores the lookup duration in dnsTime.
     */
    public static List<RequestWrapper> httpDnsAndWrapRequest(HttpClient client, final HttpUriRequest request, List<String> ips){
        if(MamAgent.get() == null || MamAgent.get().getConfig().getDns() == null || client == null || request == null || request.getURI() == null){
            return null;
        }

        String host = request.getURI().getHost();
        if(host == null || DnsUtils.isIp(host)){
            return null;
        }

        long startTime = o.bb();
        List<String> tempList = MamAgent.get().getConfig().getDns().lookup(host);
        dnsTime.set(o.bb() - startTime);
        if(tempList == null || tempList.size() == 0){
            return null;
        }

        List<RequestWrapper> requests = new ArrayList<>(tempList.size());
        // Each wrapper's URI is this full string with the first occurrence of the host replaced by
        // an address.
        String url = request.getURI().toString();
        for(String str : tempList){
            try{
                ips.add(str);
                String myUrl = url.replaceFirst(host,str);
                // Only ProtocolException and URISyntaxException skip an address here; any other
                // exception leaves this method and reaches the caller's outer catch.
                RequestWrapper maybeWrapped = wrapRequest(request);
                // Make sure the request's original headers are copied into the new request
                maybeWrapped.setHeaders(request.getAllHeaders());

                // Point the request URI at the resolved address
                maybeWrapped.setURI(new URI(myUrl));

                // Keep the original host name in the 'Host' header
                maybeWrapped.setHeader("Host", host);

                // The scheme is read from the caller's URI, so only https requests touch the
                // shared factory's verifier.
                String scheme = request.getURI().getScheme();
                if(scheme != null && scheme.equals("https")){
                    final org.apache.http.conn.ssl.SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
                    org.apache.http.conn.ssl.X509HostnameVerifier verifier = factory.getHostnameVerifier();
                    if(!(verifier instanceof com.netease.mam.agent.http.apache.HttpClientHostnameVerifier)){
                        verifier = new com.netease.mam.agent.http.apache.HttpClientHostnameVerifier(verifier);
                        factory.setHostnameVerifier(verifier);
                    }
                    ((com.netease.mam.agent.http.apache.HttpClientHostnameVerifier)verifier).addHost(host);
                }

                // Entries stay in lookup order, which is the order the execute loop tries them in.
                requests.add(maybeWrapped);
            }catch(ProtocolException | URISyntaxException e){
                // skip this address
            }
        }

        return requests;
    }

    /**
     * Runs on every instrumented execute, so each step first checks whether its hook is already
     * present. Clients that are not AbstractHttpClient are left untouched.
     */
    public static void setApmRedirectHandlerWrapper(HttpClient httpClient){
            if (httpClient instanceof AbstractHttpClient) {
                // Wrap the existing redirect handler
                AbstractHttpClient ahc = (AbstractHttpClient) httpClient;
                RedirectHandler existing = ahc.getRedirectHandler();
                // A client without a redirect handler is left without one, and an already wrapped
                // handler is not wrapped again.
                if (existing != null && !(existing instanceof ApmRedirectHandlerWrapper)) {
                    ApmRedirectHandlerWrapper wrapper = new ApmRedirectHandlerWrapper(existing);
                    ahc.setRedirectHandler(wrapper);
                }

                int i;

                boolean hasInterceptor = false;
                int requestInterceptorCount = ahc.getRequestInterceptorCount();
                // Scans by type, so at most one ApmRequestInterceptor is added however many times
                // this runs for the same client.
                for (i = 0; i < requestInterceptorCount; i++) {
                    if (ahc.getRequestInterceptor(i) instanceof ApmRequestInterceptor) {
                        hasInterceptor = true;
                        break;
                    }
                }
                if (!hasInterceptor)
                    ahc.addRequestInterceptor(new ApmRequestInterceptor());

                hasInterceptor = false;
                int responseInterceptorCount = ahc.getResponseInterceptorCount();
                for (i = 0; i < responseInterceptorCount; i++) {
                    if (ahc.getResponseInterceptor(i) instanceof ApmResponseInterceptor) {
                        hasInterceptor = true;
                        break;
                    }
                }
                // Index 0 puts this interceptor ahead of the client's existing response
                // interceptors.
                if (!hasInterceptor)
                    ahc.addResponseInterceptor(new ApmResponseInterceptor(), 0);// make sure our interceptor is first

            }
        }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is unchecked, so any
        // Throwable, checked or not, leaves unchanged. The declared return type only lets callers
        // write "throw sneakyThrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
