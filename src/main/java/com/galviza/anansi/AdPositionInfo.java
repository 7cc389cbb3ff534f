/*
 * Named ad position entry from AnansiConfig; AnansiManager.findAdPosition matches on adPosition,
 * and enable defaults to 2 when not set.
 */
package com.galviza.anansi;

public class AdPositionInfo {
    String adPosition;
    int enable = 2;

    public String getAdPosition() {
        return adPosition;
    }

    public int getEnable() {
        return enable;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
