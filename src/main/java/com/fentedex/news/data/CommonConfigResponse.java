/*
 * Mirrors the four identifying fields of CommonConfigRequest and adds configValue for the returned
 * setting. It has only the default constructor, so every field starts null until a setter fills
 * it.
 */
package com.fentedex.news.data;

public class CommonConfigResponse {

    private String configKey;
    private String namespace;
    private String appId;
    private String operId;
    /**
     * The one field with no counterpart in CommonConfigRequest.
     */
    private String configValue;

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
