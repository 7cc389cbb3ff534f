/*
 * Fetches one server's app configuration. Tasks are keyed and compared by server id alone, so a
 * second request for the same server counts as a duplicate even with a different app key or
 * version. compute adds the server id to the common request parameters and passes the resulting
 * JSON text, the version and the app key to ConfigClient.fetch.
 */
package app.athena.model;

import android.util.Log;

import org.json.JSONObject;

import app.athena.util.AthenaUtils;
import app.remote.config.CommonParams;
import common.AppInfo;

public class AppConfigTask extends PriorityTask<TaskResult<String>> {

    private String appKey;
    private int serverId;
    private long configVersion;

    public AppConfigTask(int serverId, String appKey, long configVersion) {
        this.serverId = serverId;
        this.appKey = appKey;
        this.configVersion = configVersion;
        // Above the default of 1 and below GlobalConfigTask's 3; compareTo in PriorityTask puts
        // larger values first.
        priority = 2;
    }

    @Override
    public String getKey() {
        return AppInfo.newBuilder("AppConfig-").append(serverId).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj instanceof AppConfigTask) {
            return serverId == ((AppConfigTask) obj).serverId;
        }
        return false;
    }

    @Override
    public TaskResult<String> compute() {
        String params = "";
        if (cancelled) {
            AthenaUtils.LOG.info("GetAppConfigTask cancelled");
            return null;
        }
        try {
            JSONObject object = CommonParams.buildParams();
            object.put("sname", String.valueOf(serverId));
            params = object.toString();
        } catch (Exception e) {
            AthenaUtils.LOG.error(Log.getStackTraceString(e));
        }
        return ConfigClient.fetch(configVersion, appKey, params);
    }
}
