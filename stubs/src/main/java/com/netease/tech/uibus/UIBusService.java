// Stand-in for the Netease UI bus SDK: the bus service, a router that hands each URI to the
// routers registered with it, highest priority first.
package com.netease.tech.uibus;

public interface UIBusService extends UIRouter {

    void register(UIRouter router);

    void register(UIRouter router, int priority);

    void unregister(UIRouter router);

    void refreshOnlineConfig(String url);
}
