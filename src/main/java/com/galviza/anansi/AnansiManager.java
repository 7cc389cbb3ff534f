/*
 * Lazily created singleton that parses the "AnansiAdsConfig" string from ConfigManager with Gson,
 * picks a mediation adapter by name and starts it. initState tracks the start: 0 before init, 1
 * once it is under way, -1 after a failure, and isInitialized requires 2. Because init refuses
 * only positive states, a failed start can be retried; MediationInitListener sets -1 when the
 * adapter reports a failure.
 */
package com.galviza.anansi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import ads.admob.AdmobMediationAdapter;
import config.ConfigManager;
import app.ads4.TornetraAdProvider;
import app.country.LocaleHelper;

public final class AnansiManager {
    public static AnansiManager instance;
    public int initState = 0;
    public final InitListener listener = new ManagerInitListener(this);
    public String sdkName;
    public AnansiConfig config;
    public MediationAdapter mediationAdapter;

    public AnansiManager() {
        // A parse failure is printed and leaves config null; init tries the parse once more before
        // giving up.
        String string = ConfigManager.getInstance().getString("AnansiAdsConfig");
        try {
            AnansiConfig config2 = new Gson().fromJson(string, AnansiConfig.class);
            this.config = config2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AnansiManager getInstance() {
        if (instance == null) {
            synchronized (AnansiManager.class) {
                if (instance == null) {
                    instance = new AnansiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first entry whose adPosition equals the name, or null for an empty name, no
     * config, an empty or missing list, or no match.
     */
    public final AdPositionInfo findAdPosition(String str) {
        if (!TextUtils.isEmpty(str) && this.config != null) {
            ArrayList<AdPositionInfo> arrayList = this.config.adPositionInfos;
            if (arrayList != null && arrayList.size() > 0) {
                Iterator<AdPositionInfo> it = this.config.adPositionInfos.iterator();
                while (it.hasNext()) {
                    AdPositionInfo next = it.next();
                    if (TextUtils.equals(next.adPosition, str)) {
                        return next;
                    }
                }
            }
        }
        return null;
    }

    public final void init(Context context) {
        // A positive state, 1 after an earlier call or 2 once initialized, means a repeat call
        // only logs failure code 1.
        int i = this.initState;
        if (i > 0) {
            FileWriteCallback fileWriteCallback = new FileWriteCallback(1);
            AdEventLogger.logInitEvent(this.config, "Init_SDK_Failed", fileWriteCallback);
            return;
        }
        this.initState = 1;
        if (this.config == null) {
            String string = ConfigManager.getInstance().getString("AnansiAdsConfig");
            try {
                this.config = new Gson().fromJson(string, AnansiConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing context or config logs failure code 2 and sets -1, which lets a later call try
        // again.
        if (context == null || this.config == null) {
            if (this.listener != null) {
                FileWriteCallback fileWriteCallback2 = new FileWriteCallback(2);
                AdEventLogger.logInitEvent(this.config, "Init_SDK_Failed", fileWriteCallback2);
            }
            this.initState = -1;
            return;
        }
        // Any value other than "Tornetra" ends with the AdMob adapter, including the "AdMob"
        // default, because this match is case-sensitive.
        if (TextUtils.equals("Admob", this.config.mediation)) {
            this.mediationAdapter = new AdmobMediationAdapter();
        } else if (TextUtils.equals("Tornetra", this.config.mediation)) {
            this.mediationAdapter = new TornetraAdProvider();
        } else {
            this.mediationAdapter = new AdmobMediationAdapter();
        }
        // sdkName keeps the configured string even when the fallback picked AdMob; for example,
        // "Foo" gives the AdMob adapter but sdkName "Foo".
        this.sdkName = this.config.mediation;
        // The application context is handed on, and a failure the adapter reports through
        // MediationInitListener sets initState to -1.
        this.mediationAdapter.init(context.getApplicationContext(), new MediationInitListener(this, this.listener));
    }

    public final boolean isInitialized() {
        // True only when LocaleHelper.supportsCustomFont() holds and initState is 2.
        LocaleHelper.getInstance();
        return LocaleHelper.supportsCustomFont() && this.initState == 2;
    }

    public final boolean isAutoInitEnabled() {
        return this.config != null && this.config.autoInitEnable;
    }

    /**
     * Empty marker type; the listener classes below only carry a manager reference.
     */
    public interface InitListener {
    }

    public static class InitListenerImpl implements InitListener {
        public final AnansiManager this$0;

        public InitListenerImpl(AnansiManager manager) {
            this.this$0 = manager;
        }
    }

    /**
     * Stores the same manager in both the inherited this$0 field and its own manager field.
     */
    public static final class ManagerInitListener extends InitListenerImpl {
        public final AnansiManager manager;

        public ManagerInitListener(AnansiManager manager) {
            super(manager);
            this.manager = manager;
        }
    }
}
