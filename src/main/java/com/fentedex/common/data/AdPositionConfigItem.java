/*
 * Holds one ad position's name and its unit ids for two ad networks, read through public fields or
 * getGoogleId.
 */
package com.fentedex.common.data;

/**
 * One ad position of the remote ad config, with the ad unit of each network that fills it.
 */
public class AdPositionConfigItem {
    public String adPosition;
    public String googleId;
    public String facebookId;

    public String getGoogleId() {
        return googleId;
    }
}
