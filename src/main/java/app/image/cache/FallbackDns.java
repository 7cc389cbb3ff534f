package app.image.cache;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.qiniu.android.dns.NetworkInfo;

import app.dns.LocalDnsServerResolver;
import app.dns.StaticAddressResolver;
import app.resolver.DnsQuery;
import app.resolver.DnsResolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class FallbackDns implements Dns {
    public com.qiniu.android.dns.a_2 resolver;

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        try {
            // The platform resolver is always tried first; the fallback runs only after it reports
            // an unknown host.
            return SYSTEM.lookup(host);
        } catch (UnknownHostException e) {
            // System lookup failed: retry through 8.8.8.8 and the local DNS servers.
            if (resolver == null) {
                resolver = new com.qiniu.android.dns.a_2(NetworkInfo.b, new DnsResolver[]{
                        new StaticAddressResolver(InetAddress.getByName("8.8.8.8")),
                        new LocalDnsServerResolver(BaseApp.getAppContext())});
            }
            try {
                ArrayList<InetAddress> ips = resolver.a(new DnsQuery(host));
                ips.size();
                return ips;
            } catch (IOException ioException) {
                // The caller sees the original system failure, not the fallback's error.
                throw e;
            }
        }
    }
}
