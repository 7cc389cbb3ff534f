// Stand-in for the Hisavana ad SDK (com.cloud.hisavana, not served): the viewability measurement of
// ad views. No ad is shown here, so no view is ever measured and stopping has nothing to end.
package com.cloud.hisavana.sdk.common.tranmeasure;

import android.view.View;

public final class TranMeasureManager {
    private static final TranMeasureManager INSTANCE = new TranMeasureManager();

    public static TranMeasureManager getInstance() {
        return INSTANCE;
    }

    public void stop(View view) {
    }
}
