/*
 * Reporter that owns a public TaskExecutor field that can be replaced, with a nested Callback that
 * logs each config result it is told about at info level. The callback keeps the reporter it was
 * made for, but its methods do not read it.
 */
package app.crash.report;

import app.athena.model.TaskExecutor;
import app.athena.util.AthenaUtils;

/** The event reporter: it runs its config fetches and uploads on one task executor. */
public class CrashReporter {
    /** Runs the reporter's tasks; uploads are dropped while it is null. */
    public TaskExecutor taskExecutor;

    /** Hears the results of the config fetches that a reporter starts. */
    public static class Callback {
        public final CrashReporter reporter;

        public Callback(CrashReporter reporter) {
            this.reporter = reporter;
        }

        /** An app config for the rule was fetched; doStat says whether it was applied. */
        public void onAppConfigResult(int ruleId, boolean doStat) {
            // Only a log line is written, such as "appConfig result of rule 7, applied true";
            // nothing else changes.
            AthenaUtils.LOG.info("appConfig result of rule " + ruleId + ", applied " + doStat);
        }

        /** A global config was fetched and applied. */
        public void onGlobalConfigResult() {
            AthenaUtils.LOG.info("globalConfig applied");
        }
    }
}
