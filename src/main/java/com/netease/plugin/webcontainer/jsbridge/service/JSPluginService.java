/*
 * Contract for registering JS bridge plugin instances under a service name, and for mapping a
 * service to a plugin name, URI and process flags.
 */
package com.netease.plugin.webcontainer.jsbridge.service;

import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

public interface JSPluginService {
    String ACTION_JS_EVENT = "com.fentedex.news.action.JS_EVEN";

    void addJSPlugin(String service, LDJSPlugin plugin);

    void addJsMapping(String service);

    void addJsMapping(String service, String pluginName, String uri, boolean isMainProcess, boolean isMultiProcess);
}
