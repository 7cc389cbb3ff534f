/*
 * Reports a failed mediation start back to AnansiManager: onInitFailed sets initState to -1, which
 * lets init run again, and, when a listener is present, logs "Init_SDK_Failed" with the given
 * error code.
 */
package com.galviza.anansi;

public final class MediationInitListener implements CloudControlConfigSyncer {
    public final AnansiManager.InitListener listener;
    public final AnansiManager manager;

    public final void onInitFailed(int i) {
        this.manager.initState = -1;
        if (this.listener != null) {
            FileWriteCallback fileWriteCallback = new FileWriteCallback(i);
            AdEventLogger.logInitEvent(this.manager.config, "Init_SDK_Failed", fileWriteCallback);
        }
    }

    public MediationInitListener(AnansiManager manager, AnansiManager.InitListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
