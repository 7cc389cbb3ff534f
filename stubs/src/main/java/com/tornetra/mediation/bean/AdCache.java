// Stand-in for the Tornetra mediation SDK (not served): loaded ads kept for later requests.
package com.tornetra.mediation.bean;

import java.util.ArrayList;

public class AdCache<T> {
    private final ArrayList<T> ads = new ArrayList<>();

    public synchronized void add(T ad) {
        ads.add(ad);
    }

    /**
     * Takes up to count ads out of the cache, oldest first; with keep, they stay in it. The mode
     * says how the request is served and does not change what is taken.
     */
    public synchronized ArrayList<T> getCaches(int count, int mode, boolean keep) {
        ArrayList<T> taken = new ArrayList<>();
        for (int i = 0; i < ads.size() && taken.size() < count; i++) {
            taken.add(ads.get(i));
        }
        if (!keep) {
            ads.removeAll(taken);
        }
        return taken;
    }
}
