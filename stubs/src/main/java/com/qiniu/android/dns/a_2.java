// Stand-in for the app's build of happy-dns (com.qiniu:happy-dns; the served 0.2.13 has no such
// class): the DNS manager over the app's own resolvers. It asks each resolver in turn and returns
// the A records of the first answer that has any.
package com.qiniu.android.dns;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;


public final class a_2 {
    private final NetworkInfo info;
    private final IResolver[] resolvers;

    public a_2(NetworkInfo info, IResolver[] resolvers) {
        this.info = info == null ? NetworkInfo.normal : info;
        this.resolvers = resolvers.clone();
    }

    public ArrayList<InetAddress> a(Domain query) throws IOException {
        IOException last = null;
        for (IResolver resolver : resolvers) {
            try {
                Record[] records = resolver.resolve(query, info);
                ArrayList<InetAddress> addresses = new ArrayList<>();
                if (records != null) {
                    for (Record record : records) {
                        if (record.isA()) {
                            addresses.add(InetAddress.getByName(record.value));
                        }
                    }
                }
                if (!addresses.isEmpty()) {
                    return addresses;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("no address found");
    }
}
