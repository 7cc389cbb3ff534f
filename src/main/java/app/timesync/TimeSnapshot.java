/*
 * Holds a server time together with the elapsedRealtime reading and boot id taken with it. toJson
 * and the string constructor round-trip them through a three-key JSON object. The string
 * constructor throws if any key is missing or cannot be converted.
 */
package app.timesync;

import java.io.Serializable;

import org.json.JSONObject;

public class TimeSnapshot implements Serializable {

    public long serverTime;
    public long elapsedRealtime;
    public String bootId;

    public TimeSnapshot(long serverTime, long elapsedRealtime, String bootId) {
        this.serverTime = serverTime;
        this.elapsedRealtime = elapsedRealtime;
        this.bootId = bootId;
    }

    public String toJson() throws Exception {
        // put drops a null bootId, so reading that JSON back throws in the string constructor.
        JSONObject jObj = new JSONObject().put("serverTime", serverTime).put("elapsedRealtime",
                elapsedRealtime).put("bootId", bootId);

        return jObj.toString();
    }

    public TimeSnapshot(String json) throws Exception {
        JSONObject jObj = new JSONObject(json);
        serverTime = jObj.getLong("serverTime");
        elapsedRealtime = jObj.getLong("elapsedRealtime");
        bootId = jObj.getString("bootId");
    }

}
