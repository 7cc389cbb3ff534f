// Stand-in for the Netease performance agent (mam): wraps an OkHttp 2 client's DNS to record the
// lookup time and the addresses found.
package com.netease.mam.agent.http.okhttp2;

import com.netease.mam.agent.tracer.Tracer;
import com.netease.mam.agent.util.TimeUtil;
import com.squareup.okhttp.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class OkhttpDnsWraper implements Dns {

    private final Dns dns;

    public OkhttpDnsWraper(Dns dns) {
        this.dns = dns != null ? dns : Dns.SYSTEM;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        long start = TimeUtil.currentTime();
        List<InetAddress> addresses = dns.lookup(hostname);
        Tracer.dnsTime(TimeUtil.currentTime() - start);
        for (InetAddress address : addresses) {
            Tracer.ip(address.getHostAddress());
        }
        return addresses;
    }
}
