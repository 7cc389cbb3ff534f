/*
 * Mutable holder for a config entry: the same four identifying strings as CommonConfigRequest plus
 * configValue. With no declared constructor it gets the implicit no-argument one, so each field
 * stays null until its setter runs.
 */
package com.news.publication.data;

public class CommonConfigResponse {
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
