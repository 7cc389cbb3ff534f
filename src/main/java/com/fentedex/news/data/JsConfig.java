/*
 * Mutable holder for a script configuration: its body, operation id, url and version, plus the two
 * flags registerLc and runOnce. Each field is read through a getter and written through a setter.
 * Nothing is checked here, and unset fields stay null or false.
 */
package com.fentedex.news.data;

public class JsConfig {

    private String body;

    private String operId;

    private String url;

    private boolean registerLc;

    private boolean runOnce;

    /**
     * The version is kept as a plain string, so this class does no numeric ordering or comparison
     * on it.
     */
    private String version;

    public String getBody() {
        return body;
    }

    public String getOperId() {
        return operId;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isRegisterLc() {
        return registerLc;
    }

    public boolean isRunOnce() {
        return runOnce;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setRegisterLc(boolean registerLc) {
        this.registerLc = registerLc;
    }

    public void setRunOnce(boolean runOnce) {
        this.runOnce = runOnce;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
