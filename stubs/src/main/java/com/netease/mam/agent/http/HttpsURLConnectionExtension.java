// Stand-in for the Netease performance agent (mam): the HTTPS form of HttpURLConnectionExtension.
// The HTTP work is done by an inner HttpURLConnectionExtension over the same connections; the TLS
// answers come from the connection that was used.
package com.netease.mam.agent.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public class HttpsURLConnectionExtension extends HttpsURLConnection {

    private final HttpURLConnectionExtension http;

    public HttpsURLConnectionExtension(HttpsURLConnection original, List<HttpsURLConnection> alternates, long dnsTime) {
        super(original.getURL());
        http = new HttpURLConnectionExtension(original, alternates, dnsTime);
    }

    private HttpsURLConnection tls() {
        return (HttpsURLConnection) http.delegate;
    }

    @Override
    public String getCipherSuite() {
        return tls().getCipherSuite();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return tls().getLocalCertificates();
    }

    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return tls().getServerCertificates();
    }

    /** The alternates keep the verifier that knows the request's host names. */
    @Override
    public void setHostnameVerifier(HostnameVerifier verifier) {
        for (HttpURLConnection candidate : http.candidates) {
            HttpsURLConnection c = (HttpsURLConnection) candidate;
            if (c.getHostnameVerifier() instanceof HttpsHostnameVerifier) {
                continue;
            }
            c.setHostnameVerifier(verifier);
        }
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return tls().getHostnameVerifier();
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory factory) {
        for (HttpURLConnection candidate : http.candidates) {
            ((HttpsURLConnection) candidate).setSSLSocketFactory(factory);
        }
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return tls().getSSLSocketFactory();
    }

    @Override
    public void connect() throws IOException {
        http.connect();
        connected = true;
    }

    @Override
    public void disconnect() {
        http.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return http.usingProxy();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return http.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return http.getErrorStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return http.getOutputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return http.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return http.getResponseMessage();
    }

    @Override
    public String getHeaderField(String name) {
        return http.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return http.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return http.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return http.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return http.getContentType();
    }

    @Override
    public int getContentLength() {
        return http.getContentLength();
    }

    @Override
    public String getContentEncoding() {
        return http.getContentEncoding();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return http.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String key) {
        return http.getRequestProperty(key);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        http.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        http.addRequestProperty(key, value);
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        http.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return http.getRequestMethod();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        http.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return http.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        http.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return http.getReadTimeout();
    }

    @Override
    public void setDoInput(boolean doInput) {
        http.setDoInput(doInput);
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        http.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return http.getDoOutput();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        http.setUseCaches(useCaches);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        http.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        http.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        http.setChunkedStreamingMode(chunkLength);
    }
}
