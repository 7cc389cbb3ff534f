/*
 * Mediation settings: the mediation name, a map from ad position to ad id, and the per-id AdIdInfo
 * list. Both collections start empty rather than null, so the getters return null only after a
 * setter has been given null.
 */
package com.galviza.anansi;

import java.util.ArrayList;
import java.util.HashMap;

public class MediationConfig {
    String mediation;
    HashMap<String, String> adPositionsToAdID = new HashMap<>();
    ArrayList<AdIdInfo> adIdInfos = new ArrayList<>();

    public ArrayList<AdIdInfo> getAdIdInfos() {
        return adIdInfos;
    }

    public HashMap<String, String> getAdPositionsToAdID() {
        return adPositionsToAdID;
    }

    public String getMediation() {
        return mediation;
    }

    public void setAdIdInfos(ArrayList<AdIdInfo> adIdInfos) {
        this.adIdInfos = adIdInfos;
    }

    public void setAdPositionsToAdID(HashMap<String, String> adPositionsToAdID) {
        this.adPositionsToAdID = adPositionsToAdID;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }
}
