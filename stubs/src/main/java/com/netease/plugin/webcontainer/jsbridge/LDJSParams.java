// Stand-in for the Netease web-container SDK: the arguments of a JavaScript bridge call, by
// position and by name.
package com.netease.plugin.webcontainer.jsbridge;

import java.util.HashMap;
import java.util.List;

public class LDJSParams {

    private final List<Object> args;
    private final HashMap<String, Object> dicParams;

    public LDJSParams(List args, HashMap dicParams) {
        this.args = args;
        this.dicParams = dicParams != null ? dicParams : new HashMap<String, Object>();
    }

    public Object jsonParamForkey(String key) {
        return dicParams.get(key);
    }

    /** The named argument, or defaultValue when the call has none under that name. */
    public Object jsonParamForkey(String key, Object defaultValue) {
        Object value = dicParams.get(key);
        return value != null ? value : defaultValue;
    }

    public HashMap<String, Object> getDicParams() {
        return dicParams;
    }
}
