package app.config.remote;

import android.util.Log;

import app.athena.model.TaskResult;
import app.athena.util.AthenaUtils;
import com.transsion.ga.AthenaAnalytics;
import tracker.Tracker;

/**
 * Applies a global config result on the handler thread. Code 0 stores the new settings, notifies
 * the tracker and the callback, and schedules the next fetch. Code 1 only reschedules, and any
 * other code adds a retry. Every outcome then saves the whole config store and releases one
 * pending request.
 */
class GlobalConfigCallback implements Runnable {
        final GlobalConfigTask owner;
        final TaskResult config;

        @Override
        public void run() {
            switch(config.code) {
                case 0 : {
                    AthenaUtils.LOG.info("globalConfig success");
                    owner.manager.updateGlobalConfig((String) config.value);
                    Tracker configTracker = AthenaAnalytics.tracker;
                    if (configTracker != null) {
                        configTracker.onGlobalConfigChanged();
                    }
                    // Reads periodMs after updateGlobalConfig may have replaced it, so the new
                    // period sets the next fetch.
                    owner.configEntry.nextPlayTime = System.currentTimeMillis() + owner.configEntry.periodMs;
                    owner.configEntry.retryType = 0;
                    if (owner.callback != null) {
                        try {
                            owner.callback.onGlobalConfigResult();
                        } catch (Exception e) {
                            AthenaUtils.LOG.error(Log.getStackTraceString(e));
                        }
                    }
                    break;
                }
                case 1 : {
                    owner.configEntry.nextPlayTime = System.currentTimeMillis() + owner.configEntry.periodMs;
                    owner.configEntry.retryType = 0;
                    break;
                }
                default :
                    // Once this reaches 32, requestConfigs stops retrying until a full period has
                    // passed.
                    owner.configEntry.retryType++;
            }

            // Saved on failure too, so the changed retry count is persisted.
            owner.manager.host.saveConfig(owner.manager.config.toJson());
            owner.manager.pendingRequests.decrementAndGet();
        }

        public GlobalConfigCallback(GlobalConfigTask owner, TaskResult config) {
            this.owner = owner;
            this.config = config;
        }
    }
