/*
 * Base for ad load handlers that hold a request body and an optional timer. stopTimer releases the
 * timer and nulls the field, so further calls do nothing until a new timer is set.
 */
package com.tornetra.mediation.handler;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.RunTimer;
import com.tornetra.common.bean.TAdRequestBody;
import com.tornetra.common.interfacz.Iad;

public abstract class LoadHandler<T extends Iad> {

    public RunTimer timer;
    public TAdRequestBody requestBody;

    public final void stopTimer() {
        if (timer != null) {
            Logger2.getInstance().log(5, "LoadHandler", "stop timer");
            timer.release();
            timer = null;
        }
    }
}
