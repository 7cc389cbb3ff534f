/*
 * Fetches the global config on the executor through the superclass. A non-null result goes to
 * GlobalConfigCallback, posted to the front of the handler queue. A null result releases the
 * manager's pending count at once, because no callback will run to do it.
 */
package app.config.remote;

import app.athena.model.TaskResult;
import app.athena.util.AthenaUtils;
import app.crash.report.CrashReporter;
import app.remote.config.GlobalConfig;
import com.fentedex.common.utils.CollectionUtils;

class GlobalConfigTask extends app.athena.model.GlobalConfigTask {
        final RemoteConfigManager manager;
        final GlobalConfig configEntry;
        final CrashReporter.Callback callback;

        @Override
        public TaskResult<String> compute() {
            TaskResult<String> result = super.compute();

            if (result == null) {
                manager.pendingRequests.decrementAndGet();
                AthenaUtils.LOG.error("GetGlobalConfigTask return null");
            } else {
                if (result.code == -1) {
                    CollectionUtils.isEmpty(configEntry.pathBytes);
                }

                // The callback saves the config and decrements the pending count after applying
                // the result.
                handler.postAtFrontOfQueue(new GlobalConfigCallback(this, result));
            }

            return result;
        }

        public GlobalConfigTask(RemoteConfigManager manager, String fallbackUrl, long timestamp,
                         GlobalConfig configEntry, CrashReporter.Callback callback) {
            super(fallbackUrl, timestamp);
            this.manager = manager;
            this.configEntry = configEntry;
            this.callback = callback;
        }
    }
