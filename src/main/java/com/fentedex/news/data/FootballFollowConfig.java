/*
 * Mutable holder for one configuration entry: app id, key, value, namespace and operator id, all
 * strings, each with a plain getter and setter. Nothing is validated, and every field stays null
 * until it is set.
 */
package com.fentedex.news.data;

public class FootballFollowConfig {

    private String appId;
    private String configKey;
    private String configValue;
    private String namespace;
    private String operId;

    public String getAppId() {
        return appId;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getOperId() {
        return operId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }
}
