/*
 * Handles the Mobile Ads SDK's initialization completion by setting the manager's initState to 2
 * and, when the manager has a listener, logging "Init_SDK_SUCCESS" under its SDK name. The status
 * argument is never read, so every completion counts as success.
 */
package ads.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galviza.anansi.AdTracker;
import com.galviza.anansi.AnansiManager.InitListener;
import com.galviza.anansi.AnansiManager.InitListenerImpl;
import com.galviza.anansi.CloudControlConfigSyncer;
import com.galviza.anansi.MediationInitListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {

    /**
     * The MediationInitListener passed in is stored under the CloudControlConfigSyncer type and
     * cast back in the callback.
     */
    public final CloudControlConfigSyncer adapter;

    public InitCompleteListener(MediationInitListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        if (adapter != null) {
            MediationInitListener initListener = (MediationInitListener) adapter;
            // 2: SDK initialized
            initListener.manager.initState = 2;
            InitListener managerListener = initListener.listener;
            if (managerListener != null) {
                // The cast assumes the manager's listener is an InitListenerImpl; any other
                // implementation throws ClassCastException here.
                AdTracker.trackSdkEvent(((InitListenerImpl) managerListener).this$0.sdkName, "Init_SDK_SUCCESS", null);
            }
        }
    }

}
