// Stand-in for the Netease web-container SDK: the JavaScript plug-ins known to the bridge, by
// service name.
package com.netease.plugin.webcontainer.jsbridge.service;

import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.util.HashMap;

public class JSPluginServiceImpl implements JSPluginService {

    private final HashMap<String, LDJSPlugin> plugins = new HashMap<>();

    @Override
    public synchronized void addJSPlugin(String service, LDJSPlugin plugin) {
        plugins.put(service, plugin);
    }

    /** Named services whose plug-in is not yet given are listed with none. */
    @Override
    public synchronized void addJsMapping(String service) {
        if (!plugins.containsKey(service)) {
            plugins.put(service, null);
        }
    }

    @Override
    public void addJsMapping(String service, String pluginName, String uri, boolean isMainProcess, boolean isMultiProcess) {
        addJsMapping(service);
    }

    public synchronized HashMap<String, LDJSPlugin> getJSPlugins() {
        return new HashMap<>(plugins);
    }
}
