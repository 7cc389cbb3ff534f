// Stand-in for the Netease performance agent (mam): an HttpURLConnection that first tries the
// connections the agent opened to the addresses its DNS found, then the original one, and uses the
// first that connects. Settings made before connecting go to all of them; the traced transaction
// on this thread gets the DNS time, the status and the response time.
package com.netease.mam.agent.http;

import com.netease.mam.agent.tracer.Tracer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpURLConnectionExtension extends HttpURLConnection {

    final List<HttpURLConnection> candidates = new ArrayList<>();
    HttpURLConnection delegate;
    private boolean chosen;

    public HttpURLConnectionExtension(HttpURLConnection original, List<? extends HttpURLConnection> alternates, long dnsTime) {
        super(original.getURL());
        if (alternates != null) {
            candidates.addAll(alternates);
        }
        candidates.add(original);
        delegate = original;
        Tracer.dnsTime(dnsTime);
        Tracer.httpDns(alternates != null && !alternates.isEmpty());
    }

    /** Connects the first candidate that can; the original's failure is the one thrown. */
    synchronized void choose() throws IOException {
        if (chosen) {
            return;
        }
        IOException failure = null;
        for (HttpURLConnection candidate : candidates) {
            try {
                candidate.connect();
                delegate = candidate;
                chosen = true;
                connected = true;
                Tracer.connectedIp(candidate.getURL().getHost());
                return;
            } catch (IOException e) {
                failure = e;
                Tracer.exception(e);
            }
        }
        throw failure;
    }

    @Override
    public void connect() throws IOException {
        Tracer.requestStart();
        choose();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
        Tracer.mayAddState();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public URL getURL() {
        return url;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        choose();
        InputStream in = delegate.getInputStream();
        Tracer.responseEnd();
        return in;
    }

    @Override
    public InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        choose();
        return delegate.getOutputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        choose();
        Tracer.responseStart();
        int code = delegate.getResponseCode();
        Tracer.status(code);
        return code;
    }

    @Override
    public String getResponseMessage() throws IOException {
        choose();
        return delegate.getResponseMessage();
    }

    @Override
    public String getHeaderField(String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String key) {
        return delegate.getRequestProperty(key);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        for (HttpURLConnection candidate : candidates) {
            // the alternates keep the Host header of the original request
            if (candidate == candidates.get(candidates.size() - 1) || !"Host".equalsIgnoreCase(key)) {
                candidate.setRequestProperty(key, value);
            }
        }
        Tracer.requestHeader(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        for (HttpURLConnection candidate : candidates) {
            candidate.addRequestProperty(key, value);
        }
        Tracer.requestHeader(key, value);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        for (HttpURLConnection candidate : candidates) {
            candidate.setRequestMethod(method);
        }
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setConnectTimeout(timeout);
        }
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setReadTimeout(timeout);
        }
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public void setDoInput(boolean doInput) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setDoInput(doInput);
        }
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setDoOutput(doOutput);
        }
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setUseCaches(useCaches);
        }
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setInstanceFollowRedirects(followRedirects);
        }
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setFixedLengthStreamingMode(contentLength);
        }
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        for (HttpURLConnection candidate : candidates) {
            candidate.setChunkedStreamingMode(chunkLength);
        }
    }
}
