/*
 * Chooses DNS servers for a domain from a table of ServerEntry lists keyed by host. On each call,
 * select rotates the stored list by one so that successive queries start from a different entry,
 * then passes the list to toAddresses, which returns an array with one slot per entry. Both
 * methods synchronize on the selector, so a rotation and a copy never interleave.
 */
package app.dns;

import com.qiniu.android.dns.NetworkInfo;

import java.util.Hashtable;
import java.util.LinkedList;

import com.qiniu.android.dns.Domain;

public final class DnsServerSelector
{
    public final Hashtable<String, LinkedList<ServerEntry>> serversByHost = new Hashtable();

	public static final class ServerEntry
    {
		@Override
        public final boolean equals(Object obj)
		{
			if (this == obj)
			    return true;
			if (obj == null || !(obj instanceof ServerEntry))
			    return false;

			final ServerEntry serverEntry = (ServerEntry) obj;
			throw null;
		}
	}

	public final synchronized String[] select(final Domain dnsQuery, NetworkInfo info)
	{
		final LinkedList<ServerEntry> entries = serversByHost.get(dnsQuery.domain);

	    // No entries for this domain? no servers to try
	    if (entries == null || entries.isEmpty())
		    return null;

	    // Round robin, put the first in the end
	    if (entries.size() > 1)
	    {
		    // The stored list itself is changed: [A, B, C] becomes [B, C, A], and the next call
		    // starts from that order.
		    final ServerEntry e = entries.get(0);
		    entries.remove(0);
		    entries.add(e);
	    }

	    final LinkedList<ServerEntry> allServers = new LinkedList();
	    final LinkedList<ServerEntry> ours = new LinkedList();

		for (final ServerEntry entry : entries)
		{
			allServers.add(entry);
			if (info.provider != 0 && info.provider == 0)
				ours.add(entry);
		}

	    return this.toAddresses((ours.size() != 0) ? ours : allServers);
	}

	public final synchronized String[] toAddresses(final LinkedList<ServerEntry> servers)
	{
		final String[] addresses = new String[servers.size()];
		for (int i = 0, c = addresses.length; i < c; i ++) {
			final ServerEntry entry = servers.get(i);
			addresses[i] = null;
		}

	    return addresses;
	}
}
