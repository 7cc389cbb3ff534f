// Stand-in for the Tornetra mediation SDK (not served): the device in the cloud config
// request, serialised as JSON.
package com.tornetra.common.param;

public class DeviceDTO {
    private int type;
    private String brand;
    private String model;
    private String maker;
    private int osType;
    private String osVersion;
    private String language;
    private String networkConnectionType;
    private String operatorType;
    private String ipAddress;
    private String gaid;
    private String mac;
    private String imsi;
    private String imeiSha1;
    private String imeiMd5;
    private String androidIdSha1;
    private String androidIdMd5;
    private int screenWidth;
    private int screenHeight;
    private int screenDensity;

    public void setType(int type) {
        this.type = type;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNetworkConnectionType(String networkConnectionType) {
        this.networkConnectionType = networkConnectionType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setImeiSha1(String imeiSha1) {
        this.imeiSha1 = imeiSha1;
    }

    public void setImeiMd5(String imeiMd5) {
        this.imeiMd5 = imeiMd5;
    }

    public void setAndroidIdSha1(String androidIdSha1) {
        this.androidIdSha1 = androidIdSha1;
    }

    public void setAndroidIdMd5(String androidIdMd5) {
        this.androidIdMd5 = androidIdMd5;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenDensity(int screenDensity) {
        this.screenDensity = screenDensity;
    }
}
