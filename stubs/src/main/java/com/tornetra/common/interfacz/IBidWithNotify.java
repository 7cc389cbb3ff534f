// Stand-in for the Tornetra mediation SDK (not served): a bid won in real-time bidding, told of its
// outcome.
package com.tornetra.common.interfacz;

public interface IBidWithNotify {
    void notifyWin();

    void notifyLoss();

    String getPayload();

    boolean isExpired();
}
