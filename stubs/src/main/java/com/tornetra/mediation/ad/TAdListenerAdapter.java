// Stand-in for the Tornetra mediation SDK (not served): a listener that takes every event and does
// nothing with it, for listeners that want only a few.
package com.tornetra.mediation.ad;

import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.TAdListener;

public class TAdListenerAdapter extends TAdListener {
    @Override
    public void onClicked() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onError(TAdErrorCode error) {
    }
}
