// Stand-in for the Netease data-collection SDK (dcsdk): one location fix.
package com.netease.caipiao.dcsdk.type;

public class LocationData {

    private float accuracy;
    private double altitude;
    private double latitude;
    private double longitude;
    private String provider;

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
