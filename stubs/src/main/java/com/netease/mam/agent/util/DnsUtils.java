// Stand-in for the Netease performance agent (mam): tells an IP address from a host name.
package com.netease.mam.agent.util;

import java.util.regex.Pattern;

public final class DnsUtils {

    private static final Pattern IPV4 = Pattern.compile("^(25[0-5]|2[0-4]\\d|1?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}$");

    private DnsUtils() {
    }

    /** A dotted IPv4 address, or an IPv6 one (it has colons, and only hex digits besides). */
    public static boolean isIp(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        if (IPV4.matcher(host).matches()) {
            return true;
        }
        String h = host.startsWith("[") && host.endsWith("]") ? host.substring(1, host.length() - 1) : host;
        return h.contains(":") && h.matches("[0-9a-fA-F:.]+");
    }
}
