// Stand-in for the Netease performance agent (mam): something that reports itself as JSON.
package com.netease.mam.agent.tracer;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONSerializable {

    JSONObject toJSONObject() throws JSONException;
}
