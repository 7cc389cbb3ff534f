/*
 * Plain holder for the app part of the cloud config request: package name, install time, version,
 * user agent and SDK version, all kept as strings. CloudConfigParam fills it once and serializes
 * it inside CloudConfigPostBody.
 */
package com.tornetra.common.param;

public class ApplicationDTO {

    private String packageName;
    private String installTime;
    /**
     * Filled from DeviceInfoCache.appVersion, which falls back to the app's version code turned
     * into a string when empty.
     */
    private String version;
    private String userAgent;
    private String sdkVersion;

    public String getInstallTime() {
        return installTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVersion() {
        return version;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
