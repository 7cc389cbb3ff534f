// Stand-in for the Netease data-collection SDK (dcsdk): the listeners it takes over, by the name
// of the field of android.view.View.ListenerInfo that holds each.
package com.netease.caipiao.dcsdk.callback;

public enum CallbackType {
    ON_CLICK("mOnClickListener"),
    ON_LONG_CLICK("mOnLongClickListener");

    private final String callbackName;

    CallbackType(String callbackName) {
        this.callbackName = callbackName;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
