/*
 * Ad mediation settings that AnansiManager parses from JSON: the mediation name that chooses the
 * adapter, the auto-init flag read by isAutoInitEnabled, and the list of ad positions. The field
 * defaults apply when the JSON leaves a field out.
 */
package com.galviza.anansi;

import java.util.ArrayList;

public class AnansiConfig {
    String mediation = "AdMob";//AdMob, Tornetra
    boolean autoInitEnable = true;
    ArrayList<AdPositionInfo> adPositionInfos;

    public ArrayList<AdPositionInfo> getAdPositionInfos() {
        return adPositionInfos;
    }

    public String getMediation() {
        return mediation;
    }

    public boolean isAutoInitEnable() {
        return autoInitEnable;
    }

    public void setAdPositionInfos(ArrayList<AdPositionInfo> adPositionInfos) {
        this.adPositionInfos = adPositionInfos;
    }

    public void setAutoInitEnable(boolean autoInitEnable) {
        this.autoInitEnable = autoInitEnable;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }
}
