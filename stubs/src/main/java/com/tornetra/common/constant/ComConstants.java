// Stand-in for the Tornetra mediation SDK (not served): values shared by the SDK's parts.
package com.tornetra.common.constant;

public final class ComConstants {
    /** How long a bid price may be used, in milliseconds. */
    public static final long BID_PRICE_CACHE_TIME = 30 * 60 * 1000L;
    /** The Facebook bidder token, fetched when the Facebook source starts. */
    public static volatile String fbBidToken;
}
