/*
 * Installs a handler for uncaught exceptions. In test mode it appends the stack trace to a
 * crash.log file. It then ignores two kinds of crash it treats as noise and counts the rest in the
 * preferences held by DataCacheHelper.INSTANCE, but only when the crash falls within 5000 ms of
 * that helper's lastTime. At a count of three it opens CrashActivity in a new task and kills the
 * process. Any other crash that is not ignored is passed on to the handler that was the default
 * when this one was built.
 */
package com.fentedex.news.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.news.activity.CrashActivity;

import app.config.AppVersionProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.TimeoutException;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志
 *
 */

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理器
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final Context context;

    public CrashHandler(BaseApp base) {
        // 获取系统默认的UncaughtException处理器
        context = base;
        // Read once, when the object is built. Crashes that are not ignored and do not end the
        // process are forwarded to this handler at the end of uncaughtException.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Logging runs before the filters below, so ignored crashes are still written to the log.
        // A FileNotFoundException from opening the log is swallowed so that counting and
        // forwarding still run.
        if (AppVersionProvider.isTestMode()) {
            try {
                handleCrash(ex);
            } catch (FileNotFoundException ignore) {
            }
        }

        // 这些错误不需要关注
        boolean success = !(ex instanceof IllegalStateException
                && !TextUtils.isEmpty(ex.getMessage())
                && ex.getMessage().contains("WorkManager cannot access"));

        // A TimeoutException on the finalizer watchdog thread is dropped, the same as the
        // WorkManager access error above.
        if (("FinalizerWatchdogDaemon".equals(thread.getName())) && ex instanceof TimeoutException) {
            success = false;
        }

        // Ignored crashes return here, so they are neither counted nor handed to defaultHandler.
        if (!success) {
            return;
        }

        //统计异常次数 如果达到3次 直接打开CrashActivity并结束进程
        DataCacheHelper helper = DataCacheHelper.INSTANCE;
        try {
            // Counting applies only to crashes close to lastTime. For example, with lastTime at
            // 10000, a crash at 14000 gives 4000 ≤ 5000 and is counted, but a crash at 16000 is
            // not. Removing pending clearCountRunnable callbacks keeps a queued reset from wiping
            // the count.
            if (System.currentTimeMillis() - helper.lastTime <= 5000L) {
                DataCacheHelper.handler.removeCallbacks(DataCacheHelper.clearCountRunnable);
                // A stored -1 is the "no count" value, which is also what clearCountRunnable
                // writes. It is treated as 0, so -1 becomes 1 and 2 becomes 3.
                int count = helper.preferences.getInt("count", -1);
                count = (count != -1 ? count : 0) + 1;
                // commit() writes synchronously, so the new count is stored before the process may
                // be killed below.
                helper.preferences.edit().putInt("count", count).commit();
                if (count >= 3) {
                    Intent intent = new Intent(context, CrashActivity.class);
                    // context is the application object rather than an Activity, so the new-task
                    // flag is needed to start an activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        } catch (Exception e) {
            // Any failure while counting is printed, and the crash still goes on to the default
            // handler.
            e.printStackTrace();
        }

        // Without a previous default there is nothing to forward to, and the method simply
        // returns.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }

    }

    private void handleCrash(Throwable ex) throws FileNotFoundException {
        // Below API 23 (Android 6.0) the log goes to a folder on external storage; otherwise it
        // goes to the app's cache directory.
        if (AppVersionProvider.isTestMode() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //Android6.0以下直接写入外部存储
            String path = Environment.getExternalStorageDirectory() + File.separator + "netease_ntespm" + File.separator;
            File destDir = new File(path);
            if (!destDir.exists()) destDir.mkdirs();
            File logFile = new File(path, "crash.log");
            // Opened in append mode, so each crash adds its trace after the earlier ones instead
            // of replacing them.
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
            PrintWriter printWriter = new PrintWriter(fileOutputStream);
            ex.printStackTrace(printWriter);
            // Closing flushes the PrintWriter. Without it the trace could stay in its buffer and
            // never reach the file.
            printWriter.close();
        } else {
            File logFile = new File(context.getCacheDir(), "crash.log");
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
            PrintWriter printWriter = new PrintWriter(fileOutputStream);
            ex.printStackTrace(printWriter);
            printWriter.close();
        }
    }

}
