// Stand-in for the Netease performance agent (mam): when Apache HttpClient connects to an address
// that the agent's DNS found, the certificate is checked against the host names meant.
package com.netease.mam.agent.http.apache;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.X509HostnameVerifier;

@SuppressWarnings("deprecation")
public class HttpClientHostnameVerifier implements X509HostnameVerifier {

    private final X509HostnameVerifier base;
    private final Set<String> hosts = new CopyOnWriteArraySet<>();

    public HttpClientHostnameVerifier(X509HostnameVerifier base) {
        this.base = base;
    }

    public void addHost(String host) {
        if (host != null) {
            hosts.add(host);
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (base.verify(hostname, session)) {
            return true;
        }
        for (String host : hosts) {
            if (base.verify(host, session)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void verify(String hostname, SSLSocket socket) throws IOException {
        if (!verify(hostname, socket.getSession())) {
            throw new SSLException("hostname not verified: " + hostname);
        }
    }

    @Override
    public void verify(String hostname, X509Certificate certificate) throws SSLException {
        SSLException failure;
        try {
            base.verify(hostname, certificate);
            return;
        } catch (SSLException e) {
            failure = e;
        }
        for (String host : hosts) {
            try {
                base.verify(host, certificate);
                return;
            } catch (SSLException e) {
                failure = e;
            }
        }
        throw failure;
    }

    @Override
    public void verify(String hostname, String[] cns, String[] subjectAlts) throws SSLException {
        SSLException failure;
        try {
            base.verify(hostname, cns, subjectAlts);
            return;
        } catch (SSLException e) {
            failure = e;
        }
        for (String host : hosts) {
            try {
                base.verify(host, cns, subjectAlts);
                return;
            } catch (SSLException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
