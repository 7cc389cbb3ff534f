/*
 * OkHttp Dns that first asks the system resolver. Only when that throws UnknownHostException does
 * it resolve through a resolver built from a fixed public DNS server and a LocalDnsServerResolver.
 * That fallback is built on the first failure and kept for later lookups. If it fails with an
 * IOException, the original system exception is rethrown.
 */
package app.image.cache;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.qiniu.android.dns.NetworkInfo;

import app.dns.LocalDnsServerResolver;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public final class FallbackDns implements Dns {
    /**
     * Null until the first system lookup failure; built without locking, so concurrent failures
     * may each build one.
     */
    public com.qiniu.android.dns.a_2 resolver;

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        try {
            return SYSTEM.lookup(host);
        } catch (UnknownHostException e) {
            // System lookup failed: retry through 8.8.8.8 and the local DNS servers.
            if (resolver == null) {
                // InetAddress.getByName on a numeric literal parses it without a network lookup,
                // so this cannot itself fail on DNS.
                resolver = new com.qiniu.android.dns.a_2(NetworkInfo.normal, new IResolver[]{
                        new Resolver(InetAddress.getByName("8.8.8.8")),
                        new LocalDnsServerResolver(BaseApp.getAppContext())});
            }
            try {
                ArrayList<InetAddress> ips = resolver.a(new Domain(host));
                ips.size();
                return ips;
            } catch (IOException ioException) {
                // Rethrowing the system exception keeps the UnknownHostException type that
                // Dns.lookup declares.
                throw e;
            }
        }
    }
}
