/*
 * Resolves names through the device's own DNS servers, which are held in localServers. That list
 * is filled once from system properties, or else replaced by a network callback on each link
 * change. resolve waits once for a second if nothing has arrived, then queries only the first
 * address with the library's local resolver.
 */
package app.dns;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;

import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.qiniu.android.dns.Domain;
import com.qiniu.android.dns.IResolver;

// Local DNS resolver - reads the servers via reflection, otherwise from a connectivitymanager callback
public final class LocalDnsServerResolver implements IResolver
{
	/**
	 * Holds InetAddress values; it is written by the constructor or the callback and read by
	 * resolve.
	 */
	public final ArrayList localServers = new ArrayList(); // InetAddress

	/**
	 * Set by the first link callback even when its properties are null, so resolve stops waiting
	 * once any callback has run.
	 */
	public boolean linkReady = false;

	@TargetApi(21)
	public LocalDnsServerResolver(final Context context)
	{
		final ArrayList reflServers = LocalDnsServerResolver.getServersReflect();

		if (reflServers == null)
		{
            final ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Each link change replaces the list with that link's servers.
            connectivity.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback()
            {
        		@Override
                public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties)
        		{
		    		if (linkProperties != null)
		    		{
		    			localServers.clear();
				    	localServers.addAll(linkProperties.getDnsServers());
		    		}
                    linkReady = true;
        		}
            });
        }
		else
		{
            localServers.addAll(reflServers);
        }
	}

	@Override
    public final Record[] resolve(Domain query, NetworkInfo info) throws IOException
    {
		// Sleeps only when neither source has produced anything yet; if the list is still empty
		// after the wait, resolve throws IOException.
		if (localServers.isEmpty() && !linkReady)
		{
			try { Thread.sleep(1000L); } catch (final InterruptedException e) { e.printStackTrace(); }
		}

		if (localServers == null || localServers.isEmpty())
			throw new IOException("cant get local dns server");

		// Only the first address is queried; no other server is tried.
		return (new com.qiniu.android.dns.local.Resolver((InetAddress) localServers.get(0))).resolve(query, info);
    }

	// Reads the DNS servers from the system properties via reflection
	private static ArrayList getServersReflect()
	{
		try
		{
		    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
		    Method method = systemProperties.getMethod("get", new Class[] {String.class});

		    final ArrayList servers = new ArrayList(5);
		    // At most these four properties are read, and duplicates are dropped by InetAddress
		    // equality, so two keys that name the same address add it once.
		    final String[] specifiedServers = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};

		    for (final String key : specifiedServers)
		    {
			    final String name = (String) method.invoke(null, key);
			    if (name != null && name.length() != 0)
			    {
				    // A value that cannot be parsed throws UnknownHostException, which the catch
				    // turns into a null result.
				    final InetAddress addr = InetAddress.getByName(name);
				    if (addr != null)
				    {
				    	final String ip = addr.getHostAddress();
				    	if (ip != null && ip.length() != 0 && !servers.contains(addr))
				    	    servers.add(addr);
			    	}
		    	}
		    }

		    // Returning null rather than an empty list is what makes the constructor register the
		    // network callback.
		    return servers.size() <= 0 ? null : servers;
		}
		catch (final Exception exc)
		{
		    Logger.getLogger("AndroidDnsServer").log(Level.WARNING, "Exception in findDNSByReflection", exc);
		    return null;
		}
    }
}
