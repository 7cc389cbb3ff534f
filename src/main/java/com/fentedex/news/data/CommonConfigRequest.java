/*
 * Holds the four strings that identify a config entry: configKey, appId, namespace and operId. The
 * constructor sets all four together, and setters change them one by one. Nothing checks for null
 * or empty values, and there is no no-arg constructor.
 */
package com.fentedex.news.data;

public class CommonConfigRequest {

    private String configKey;
    private String appId;
    private String namespace;
    private String operId;

    public CommonConfigRequest(String configKey, String appId, String namespace, String operId) {
        this.configKey = configKey;
        this.appId = appId;
        this.namespace = namespace;
        this.operId = operId;
    }

    public String getAppId() {
        return appId;
    }

    public String getConfigKey() {
        return configKey;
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

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }
}
