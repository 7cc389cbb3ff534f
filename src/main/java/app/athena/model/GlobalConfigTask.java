/*
 * Fetches the global configuration named configName, with no extra request parameters. Every
 * instance shares the key GlobalConfig and equals any other, so TaskExecutor holds only one at a
 * time. Priority 3 is the highest among these tasks.
 */
package app.athena.model;

import app.athena.util.AthenaUtils;

public class GlobalConfigTask extends PriorityTask<TaskResult<String>> {

    private String configName;

    private long configVersion;

    public GlobalConfigTask(String configName, long configVersion) {
        this.configName = configName;
        this.configVersion = configVersion;
        priority = 3;
    }

    @Override
    public TaskResult<String> compute() {
        if (cancelled) {
            AthenaUtils.LOG.info("GetGlobalConfigTask cancelled");
            return null;
        }
        return ConfigClient.fetch(configVersion, configName, "");
    }

    @Override
    public String getKey() {
        return "GlobalConfig";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlobalConfigTask;
    }
}
