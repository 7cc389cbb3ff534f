/*
 * Holds the parsed routing config: a version number and router entries. Each entry maps a scheme,
 * optional allowed hosts with fallback web addresses, and an optional host regex to a plugin id.
 * parserFromJson builds the whole model from JSON text and returns null when any required part is
 * missing or malformed. UIBusServiceImpl uses that null to keep its current config.
 */
package com.netease.tech.uibusimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIConfigModel {
    List<UIRouterModel> routers;
    /**
     * Compared with ">" by UIBusServiceImpl to decide whether a newly loaded config replaces the
     * current one.
     */
    int ver;

    public static class UIRouterModel {
        String scheme;
        String pluginId;
        String hostRegularExpression;
        HashMap<String, String> hosts; // host -> fallback web address

        public String getHostRegularExpression() {
            return hostRegularExpression;
        }

        public HashMap<String, String> getHosts() {
            return hosts;
        }

        public String getPluginId() {
            return pluginId;
        }

        public String getScheme() {
            return scheme;
        }

        public void setHostRegularExpression(String hostRegularExpression) {
            this.hostRegularExpression = hostRegularExpression;
        }

        public void setHosts(HashMap<String, String> hosts) {
            this.hosts = hosts;
        }

        public void setPluginId(String pluginId) {
            this.pluginId = pluginId;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }


    public static UIConfigModel parserFromJson(String json) {
        UIConfigModel config;

        config = new UIConfigModel();

        List<UIRouterModel> routerList = new ArrayList<>();

        try {
            JSONObject jobject = new JSONObject(json);
            // "ver", "routers", and each entry's "scheme" and "pluginId" are required, because
            // getInt, getJSONArray and getString throw JSONException when a key is absent. That
            // exception makes the whole parse return null.
            config.setVer(jobject.getInt("ver"));
            // The list is attached before it is filled, and the partly built config is never
            // returned, because any failure returns null instead.
            config.setRouters(routerList);
            JSONArray jr = jobject.getJSONArray("routers");
            for (int i = 0; i < jr.length(); ++i) {
                JSONObject jrt = jr.getJSONObject(i);
                UIRouterModel router = new UIRouterModel();
                router.setScheme(jrt.getString("scheme"));
                router.setPluginId(jrt.getString("pluginId"));
                // "hostRegExp" and "hosts" are optional. Without "hosts" the field stays null,
                // which UIBusServiceImpl treats as allowing every host for the scheme.
                if (jrt.has("hostRegExp"))
                    router.setHostRegularExpression(jrt.getString("hostRegExp"));
                if (jrt.has("hosts")) {
                    HashMap<String, String> hosts = new HashMap<>();
                    JSONObject jhosts = jrt.getJSONObject("hosts");
                    Iterator<String> it = jhosts.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        hosts.put(key, jhosts.getString(key));
                    }
                    router.setHosts(hosts);
                }
                routerList.add(router);
            }

        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }

        return config;

    }

    public List<UIRouterModel> getRouters() {
        return routers;
    }

    public int getVer() {
        return ver;
    }

    public void setRouters(List<UIRouterModel> routers) {
        this.routers = routers;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

}
