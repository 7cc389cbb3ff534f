// Stand-in for the Anansi ad mediation SDK (not served): the full-screen ad entry point, another view of
// AnansiManager: ready once the mediation SDK has started, and interstitial is its adapter.
package com.galviza.anansi;

public final class AnansiAdManager {
    private static final AnansiAdManager instance = new AnansiAdManager();
    public MediationAdapter interstitial;

    public static AnansiAdManager getInstance() {
        instance.interstitial = AnansiManager.getInstance().mediationAdapter;
        return instance;
    }

    public boolean isReady() {
        return AnansiManager.getInstance().isInitialized();
    }
}
