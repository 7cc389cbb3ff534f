// Stand-in for the Tornetra mediation SDK (not served): a native ad unit.
package com.tornetra.mediation.ad;

import android.content.Context;

public class TNativeAd extends TBaseAd {
    public TNativeAd(Context context, String codeSeatId) {
        super(context, codeSeatId);
    }
}
