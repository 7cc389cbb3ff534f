// Stand-in for the Tornetra mediation SDK (not served): what an ad request carries, its listener.
package com.tornetra.common.bean;

import com.tornetra.common.interfacz.TAdListener;

public class TAdRequestBody {
    private final TAdListener adListener;

    private TAdRequestBody(AdRequestBodyBuild builder) {
        this.adListener = builder.adListener;
    }

    public TAdListener getAdListener() {
        return adListener;
    }

    public static class AdRequestBodyBuild {
        private TAdListener adListener;

        public AdRequestBodyBuild setAdListener(TAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public TAdRequestBody build() {
            return new TAdRequestBody(this);
        }
    }
}
