// Stand-in for the Anansi ad mediation SDK (not served): the list-ad entry point, another view of
// AnansiManager: ads are enabled once the mediation SDK has started, and adLoader is its adapter.
package com.galviza.anansi;

public final class AdManager {
    private static final AdManager instance = new AdManager();
    public MediationAdapter adLoader;

    public static AdManager getInstance() {
        instance.adLoader = AnansiManager.getInstance().mediationAdapter;
        return instance;
    }

    public boolean isEnabled() {
        return AnansiManager.getInstance().isInitialized();
    }
}
