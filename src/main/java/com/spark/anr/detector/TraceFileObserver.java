/*
 * Watches the xCrash log directory for files closed after writing and decides whether a trace
 * describes an ANR of this process. Each event's file is read line by line for the crash type,
 * time and pid. Once all three match, the shared TraceState records the time and the AnrHandler
 * stored as its callback reports the file. Events arrive on the FileObserver's own thread, not the
 * main thread.
 */
package com.spark.anr.detector;

import android.os.FileObserver;
import android.os.Process;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TraceFileObserver extends FileObserver {

    public final TraceState state;

    public TraceFileObserver(final TraceState state, String path) {
        // 监听 “关闭-写入” 事件
        super(path, FileObserver.CLOSE_WRITE);
        this.state = state;
    }

    @Override
    public final void onEvent(int event, @Nullable String path) {
        // The event gives a name relative to the watched directory, so it is joined with the
        // static TraceState.traceDir.
        path = TraceState.traceDir + "/" + path;
        Log.e("ANRDetector", "ANR xcrash file " + Integer.toHexString(event) + " " + path);
        if (path != null && path.contains(".trace.xcrash") && (event & FileObserver.CLOSE_WRITE) > 0) {
            boolean isANRTrace = false;
            long crashTime = 0;
            BufferedReader bufferedReader = null;
            String crashType = null;
            int pid = 0;
            try {
                bufferedReader = new BufferedReader(new FileReader(path));
                String line = bufferedReader.readLine();
                while (line != null) {
                    Log.e("ANRDetector", "ANR line= " + line);
                    if (line.startsWith("Crash type: ")) {
                        // 12 is the length of "Crash type: ".
                        crashType = line.substring(12);
                        Log.e("ANRDetector", "crahsTyep=" + crashType);
                    } else if (line.startsWith("Crash time: ")) {
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Starts one character after the 12-character prefix and drops the
                            // final character, then puts a space where T separates date and time.
                            String dateStr = line.substring(13, line.length() - 1).replace("T", " ");
                            Date date = format.parse(dateStr, new ParsePosition(0));
                            // parse returns null on text it cannot read; the resulting
                            // NullPointerException is caught below, leaving crashTime at 0.
                            crashTime = date.getTime();
                            Log.e("ANRDetector", "crashTime=" + (crashTime - state.lastCrashTime));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    } else if (line.startsWith("pid: ") && line.contains(">>")) {
                        // The pid is the trimmed text between "pid: " and the character before
                        // ">>".
                        pid = Integer.parseInt(line.substring(5, line.indexOf(">>") - 1).trim());
                        Log.e("ANRDetector", "pid=" + pid + " " + Process.myPid());
                    }
                    // Checked after every line, so reading stops as soon as type, time and pid all
                    // qualify. lastCrashTime starts at 0, so the first ANR passes. A later one
                    // passes only if its time is more than 10000 ms after the last reported one,
                    // so two traces exactly 10 s apart count once.
                    if (crashType != null && crashType.contains("anr") && (crashTime - state.lastCrashTime) > 10000
                            && pid == Process.myPid()) {
                        Log.e("ANRDetector", "get anr from fileobserver " + Thread.currentThread().getName());
                        state.lastCrashTime = crashTime;
                        isANRTrace = true;
                        break;
                    }

                    line = bufferedReader.readLine();
                }
                if (isANRTrace) {
                    // The callback must be an AnrHandler; the cast fails for any other AnrTrigger.
                    if (state.callback != null) {
                        ((AnrHandler) state.callback).reportTraceFile(path);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

}
