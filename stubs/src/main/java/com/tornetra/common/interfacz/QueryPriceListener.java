// Stand-in for the Tornetra mediation SDK (not served): hears the outcome of a price query.
package com.tornetra.common.interfacz;

import com.tornetra.common.bean.Network;

import java.util.List;

public interface QueryPriceListener {
    void onQueryPriceSuccess(List<Network> networks);

    void onQueryPriceFailed();
}
