/*
 * Fetches one app config entry on the executor and applies the outcome on the handler's thread.
 * compute leaves the fetch to the superclass, then posts a runnable to the front of the queue.
 * Depending on the result code, that runnable stores the new config and schedules the next fetch,
 * or counts a failed attempt. The null path and the posted runnable each decrement the manager's
 * pendingRequests, matching the increment made in requestConfigs before submit.
 */
package app.config.remote;

import android.util.Log;

import app.athena.model.TaskResult;
import app.athena.util.AthenaUtils;
import app.crash.report.CrashReporter;
import com.transsion.ga.AthenaAnalytics;
import common.AppInfo;
import app.remote.config.ItemConfig;
import tracker.Tracker;

class AppConfigTask extends app.athena.model.AppConfigTask {
        final RemoteConfigManager manager;
        final ItemConfig configEntry;
        /**
         * The fingerprint hash from requestConfigs. It is stored as the entry's dimension after
         * code 0 or 1, so the next request keeps the entry's version.
         */
        final int configIndex;
        /**
         * Added to the current time to set the next fetch; it comes from the global period.
         */
        final long delayMs;
        final CrashReporter.Callback callback;

        @Override
        public TaskResult<String> compute() {
            TaskResult<String> result = super.compute();

            // With no result there is nothing to post, so the pending count is released here.
            if (result == null) {
                manager.pendingRequests.decrementAndGet();
                AthenaUtils.LOG.error("GetAppConfigTask return null");
            } else {
                // The front of the queue runs this update ahead of other work already queued on
                // that handler.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        boolean doStat;
                        switch(result.code) {
                            // Code 0 parses and stores the body, notifies the tracker, and moves
                            // the next fetch to now plus delayMs.
                            case 0 :
                                AthenaUtils.LOG
                                        .info(AppInfo.builder("appConfig = ").append(result.value).toString());
                                manager.updateAppConfig(configEntry, result.value);
                                Tracker configTracker = AthenaAnalytics.tracker;
                                if (configTracker != null) {
                                    configTracker.onAppConfigChanged();
                                }
                                configEntry.dimension = configIndex;
                                configEntry.setNextPlayTime(System.currentTimeMillis() + delayMs);
                                doStat = true;
                                break;
                            // Code 1 reschedules as success does but leaves the stored config
                            // unchanged.
                            case 1 :
                                configEntry.dimension = configIndex;
                                configEntry.setNextPlayTime(System.currentTimeMillis() + delayMs);
                                doStat = false;
                                break;
                            // Any other code is a failed attempt; requestConfigs keeps retrying
                            // within a period while playCount stays below 32.
                            default :
                                configEntry.playCount++;
                                doStat = false;
                        }

                        AppConfigTask task = AppConfigTask.this;
                        if (task.callback != null) {
                            int ruleId = task.configEntry.ruleId;
                            try {
                                // Only positive rule ids are reported. A throwing callback is
                                // logged, so the decrement below still runs.
                                if (ruleId > 0) {
                                    task.callback.onAppConfigResult(ruleId, doStat);
                                }
                            } catch (Exception e) {
                                AthenaUtils.LOG.error(Log.getStackTraceString(e));
                            }
                        }

                        // Once the count returns to zero, requestConfigs can start a new round.
                        manager.pendingRequests.decrementAndGet();
                    }
                });
            }

            return result;
        }

        public AppConfigTask(RemoteConfigManager manager, int ruleId, String fallbackUrl, long version,
                      ItemConfig configEntry, int configIndex, long delayMs,
                      CrashReporter.Callback callback) {
            super(ruleId, fallbackUrl, version);
            this.manager = manager;
            this.configEntry = configEntry;
            this.configIndex = configIndex;
            this.delayMs = delayMs;
            this.callback = callback;
        }
    }
