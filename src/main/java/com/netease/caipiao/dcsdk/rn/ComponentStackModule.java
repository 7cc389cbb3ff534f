/*
 * Registers a React Native bridge module named "ComponentStackModule". Its emitComponent method
 * can be called from JavaScript and passes the page name on to RNManager.switchToPage.
 */
package com.netease.caipiao.dcsdk.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ComponentStackModule extends ReactContextBaseJavaModule {

    public ComponentStackModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ComponentStackModule";
    }

    @ReactMethod
    public synchronized void emitComponent(String data){
        RNManager.switchToPage(data);
    }
}
