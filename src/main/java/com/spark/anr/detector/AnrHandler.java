/*
 * Confirms a suspected ANR and hands it to the shared MessageCollector for reporting.
 * onAppNotResponding and direct callers use waitForAnrProcess, which polls ActivityManager until
 * this process shows up as not responding. reportTraceFile instead reports from an xCrash trace
 * file. Both paths read messageCollector from the AnrDetector singleton, so it must be set before
 * either runs.
 */
package com.spark.anr.detector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.util.List;

import util.IoUtils;

public final class AnrHandler implements ANRWatchDog.ANRListener, AnrTrigger {
    public final Context context;

    public AnrHandler(final Context contextIn) {
        this.context = contextIn;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public final void onAppNotResponding(ANRError error) {
        waitForAnrProcess();
    }

    /**
     * Blocks the calling thread. Each pass looks for a NOT_RESPONDING entry with this process's
     * pid, then sleeps 1 s. tryCnt reaches 31 after the 31st sleep, so the method gives up after
     * about 31 seconds and reports nothing.
     */
    public final void waitForAnrProcess(){
        Log.e("ANRDetector", "anrwatchdog maybe anr");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> processErrorStateInfos = null;
        long tryCnt = 0;
        long MAX_TRY = 30;
        ActivityManager.ProcessErrorStateInfo aerr = null;
        while (true) {
            processErrorStateInfos = activityManager.getProcessesInErrorState();
            if (processErrorStateInfos != null) {
                for (ActivityManager.ProcessErrorStateInfo processErrorStateInfo : processErrorStateInfos) {
                    if (processErrorStateInfo.condition ==
                            ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        if (processErrorStateInfo.pid == Process.myPid()) {
                            aerr = processErrorStateInfo;
                            break;
                        }
                    }
                }
                if (aerr != null) {
                    break;
                }
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            if (++tryCnt > MAX_TRY) {
                break;
            }
        }
        if (aerr != null) {
            Log.e("ANRDetector", "processErrorStateInfo " + aerr.shortMsg);
            AnrDetector.getInstance().messageCollector.reportAnr(aerr, null);
        } else
            Log.e("ANRDetector", "processErrorStateInfo is null");

    }

    /**
     * A missing file still produces a report, with null trace content and no error-state info.
     */
    public final void reportTraceFile(String anrTraceFile){
        File file = new File(anrTraceFile);
        String traceContent = null;
        if (file.exists()) {
            traceContent = IoUtils.readText(file);
        }
        AnrDetector.getInstance().messageCollector.reportAnr(null, traceContent);

    }
}
