// Stand-in for the Tornetra mediation SDK (not served): where the user is, in the cloud
// config request, serialised as JSON.
package com.tornetra.common.param;

public class UserDTO {
    private String baseStation;
    private double latitude;
    private double longitude;
    private long coordTime;

    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCoordTime(long coordTime) {
        this.coordTime = coordTime;
    }
}
