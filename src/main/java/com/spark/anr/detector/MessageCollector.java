/*
 * Keeps a timeline of main-thread messages and, when an ANR is reported, packs it into a zipped
 * report that is written and uploaded on the ReportRequest thread. obtainRecord builds records
 * from a shared pool. LooperPrinter opens a record on dispatch, onMessageFinished closes it, and
 * finished records are queued in recordQueue under its own lock. MsgExecuteMonitor runs as a
 * separate thread and samples the main stack while one message keeps running. recordQueue and
 * reportRequest must be set before the first dispatch or report.
 */
package com.spark.anr.detector;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MessageCollector {

    /**
     * Uptime of the last finished message; 0 until one finishes, which LooperPrinter uses to skip
     * the first gap record.
     */
    public long lastEventTime;

    /**
     * Record of the message being dispatched, or null between messages; set on the main thread by
     * LooperPrinter and read by reportAnr.
     */
    public MessageRecord currentRecord;

    public final MsgExecuteMonitor executeMonitor = new MsgExecuteMonitor();

    public ReportRequest reportRequest;

    public MessageQueueTracker recordQueue;

    /**
     * Static, so every collector draws records from the one pool through obtainRecord.
     */
    public static final LinkedList<MessageRecord> messagePool = new LinkedList<>();

    private final Gson GSON = new Gson();

    public static void onMessageFinished(MessageCollector collector, String log) {
        // Stored before the record check, so the next dispatch can measure the idle gap even when
        // no record was open.
        collector.lastEventTime = SystemClock.uptimeMillis();
        MessageRecord record = collector.currentRecord;
        if (record != null) {
            // A start time of 0 stops sampling for this message, because the sampler only captures
            // while the start time is positive.
            collector.executeMonitor.setMsgStartTime(recordKey(record), 0);
            // messages posted by the watchdog itself are not recorded
            if (log == null || !log.contains("ANRWatchDog$")) {
                // Elapsed uptime from dispatch to finish; for example, a message dispatched at
                // 5000 and finished at 5230 gives 230.
                record.cpuTime = collector.lastEventTime - record.timestamp;
                synchronized (collector.recordQueue) {
                    collector.recordQueue.add(collector.currentRecord);
                }
            }
            // Cleared even when a watchdog message was skipped, so the next dispatch starts fresh.
            collector.currentRecord = null;
        }
    }

    /**
     * Takes a pooled record if one is free, else a new one, and sets when, what, arg1, arg2 and
     * label from msg; a null msg gives 0 and an empty label. The label joins target, callback,
     * what and when with underscores. A message with neither target nor callback but with data
     * also gets its bundle appended. Labels naming ActivityThread$H get type 4, and every other
     * label gets type 1.
     */
    public static MessageRecord obtainRecord(Message msg) {
        MessageRecord record;
        if (messagePool.size() > 0) {
            record = messagePool.remove(0);
        } else {
            record = new MessageRecord();
        }
        record.when = msg == null ? 0 : msg.getWhen();
        record.what = msg == null ? 0 : msg.what;
        record.arg1 = msg == null ? 0 : msg.arg1;
        record.arg2 = msg == null ? 0 : msg.arg2;
        record.label = (msg == null ? "" : (msg.getTarget() + "_" + msg.getCallback() + "_" + msg.what + "_" + record.when));
        if (msg != null && msg.getData() != null && !msg.getData().isEmpty()) {
            record.extra = msg.getData().toString();
        }
        if (msg != null && msg.getCallback() == null && msg.getTarget() == null && msg.getData() != null) {
            String text = record.label + " bundle=" + msg.getData().toString();
            record.label = text;
        }

        if (record.label.contains("ActivityThread$H")) {
            record.type = 4;
        } else {
            record.type = 1;
        }
        // Reset here because a pooled record may still hold values from its earlier use.
        record.timestamp = 0;
        record.count = 1;
        record.cpuTime = 0;
        return record;
    }

    /**
     * Samples the main thread's stack while the same message keeps running longer than INTERVAL,
     * keeping the last MAX_STACK samples per message key.
     */
    public static class MsgExecuteMonitor extends Thread {
        static final long INTERVAL = 1500;
        static final int MAX_STACK = 5;
        /**
         * Written by setMsgStartTime on the main thread and read by the sampling thread, hence
         * volatile.
         */
        volatile long mStartTime;
        volatile String mCurMsgKey;

        HashMap<String, List<String>> msg2stack = new HashMap<>();

        @Override
        public void run() {
            while (!isInterrupted()) {
                final String curMsgKey = mCurMsgKey;
                final long startTime = mStartTime;
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Samples only when neither the key nor the start time changed during the 1500 ms
                // sleep and the start time is positive. The key is compared by reference, and
                // recordKey builds a new string on each dispatch. For example, a message
                // dispatched at 10000 and first seen by a pass at 10200 is sampled at about 11700
                // if it is still running.
                if (mCurMsgKey == curMsgKey && startTime == mStartTime && mStartTime > 0) {
                    StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
                    if (stackTraceElements != null) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("------ ");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
                        sb.append(format.format(new Date()));
                        sb.append(" ------ \n");
                        for (StackTraceElement stackTraceElement : stackTraceElements) {
                            sb.append(stackTraceElement.toString()).append('\n');
                        }
                        List<String> msgStacktrace = msg2stack.get(curMsgKey);
                        if (msgStacktrace == null) {
                            msgStacktrace = new LinkedList<>();
                            msg2stack.put(curMsgKey, msgStacktrace);
                        }
                        msgStacktrace.add(sb.toString());
                        // Adding before trimming keeps the list at MAX_STACK entries: the sixth
                        // sample drops the first.
                        if (msgStacktrace.size() > MAX_STACK) {
                            msgStacktrace.remove(0);
                        }
                    }
                }
            }
        }

        /**
         * Called at dispatch with the new key and its start uptime, and at finish with 0 to stop
         * sampling.
         */
        public void setMsgStartTime(String msgKey, long startTime) {
            mCurMsgKey = msgKey;
            mStartTime = startTime;
        }

        public void removeMsg(String msgKey) {
            msg2stack.remove(msgKey);
        }

    }

    /**
     * Builds and queues one report from several sources: a copy of the queued history, the running
     * record charged with its elapsed time, and the pending main queue. The pending queue is read
     * through the mMessages and next fields by reflection, and each pending message becomes a
     * record. The zip write and the upload run later on the upload thread, so this method does not
     * wait for either. processErrorStateInfo is null for trace-file reports, and traceFileContent
     * is null for polled ones.
     */
    public final void reportAnr(ActivityManager.ProcessErrorStateInfo processErrorStateInfo, String traceFileContent) {
        final List<MessageRecord> recordsOld;
        synchronized (recordQueue) {
            // Copied under the same lock that LooperPrinter and onMessageFinished take when
            // adding, so no add runs during the copy.
            recordsOld = new ArrayList<>(recordQueue.queue);
        }
        MessageRecord current = currentRecord;
        if (current != null) {
            // The running message has not finished, so its cpuTime becomes the time it has run
            // until now.
            current.cpuTime = SystemClock.uptimeMillis() - current.timestamp;
        }
        MessageRecord currentMessage = currentRecord;
        LinkedList<Message> messages = new LinkedList<>();
        Message msg = null;
        try {
            msg = (Message) ReflectUtil.getField(Looper.getMainLooper().getQueue(), MessageQueue.class.getCanonicalName(), "mMessages");
        } catch (Exception e) {
            // ignored, the pending queue is then left empty
        }
        if (msg != null) {
            messages.add(msg);
        }
        // pos counts next reads, and the loop goes on while pos is at most 200. It therefore makes
        // at most 201 reads and keeps at most 202 messages including the head. It stops early on a
        // null link or a reflection failure.
        int pos = 0;
        while (msg != null) {
            try {
                // Walks the next links; the head is added before the loop, then the nodes after it.
                msg = (Message) ReflectUtil.getField(msg, Message.class.getCanonicalName(), "next");
                if (null != msg) {
                    messages.add(msg);
                }
                pos++;
                if (pos <= 200) continue;
            } catch (Exception e) {
            }
            break;
        }
        LinkedList<MessageRecord> messageRecords = new LinkedList<>();
        for (Message record : messages) {
            final MessageRecord messageRecord = obtainRecord(record);
            // This is negative for a message scheduled at a later uptime than now.
            messageRecord.delay = SystemClock.uptimeMillis() - messageRecord.when;
            messageRecords.add(messageRecord);
        }
        ArrayList<MessageRecord> pendingRecords = new ArrayList<>(messageRecords);
        final AnrReport anrReport = new AnrReport(processErrorStateInfo, null,
                recordsOld, currentMessage, pendingRecords, traceFileContent);
        final String jsonString = anrReport.toString();
        // The local copy fixes which ReportRequest the posted task uses, even if the field is
        // reassigned before the task runs.
        final ReportRequest reportRequest = this.reportRequest;
        this.reportRequest.uploadHandler.post(new Runnable() {
            @Override
            public void run() {
                // With an empty report string nothing is written; the task instead uploads the
                // next file already waiting in the anr directory.
                if (!TextUtils.isEmpty(jsonString)) {
                    // The anr directory exists here because ReportRequest's constructor posted its
                    // mkdirs to this same handler first.
                    File file = new File(reportRequest.context.getFilesDir() + "/anr/" + "anr_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
                            .format(new Date()) + ".zip");

                    if (!file.exists()){
                        try {
                            boolean newFile = file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("ANRDetector", file.getName() + " prepare to write !");
                    if (file.exists()) {
                        ZipOutputStream zos = null;
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            zos = new ZipOutputStream(fos);
                            // One entry, named like the file with .txt in place of .zip, holds the
                            // report string encoded in the platform default charset.
                            ZipEntry zipEntry = new ZipEntry(file.getName().replace(".zip", ".txt"));
                            zos.putNextEntry(zipEntry);
                            zos.write(jsonString.getBytes());
                            zos.closeEntry();
                            zos.finish();
                            Log.e("ANRDetector", file.getName() + " write ok!");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed write nulls file, so this report is not uploaded now.
                            file = null;
                        } finally {
                            if (zos != null) {
                                try {
                                    zos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        file = null;
                    }

                    if (file != null) {
                        Log.e("ANRDetector", "before upload file:" + file.getName());
                        ReportRequest.uploadFile(reportRequest, file);
                    }
                } else {
                    File nextFile = reportRequest.getNextFile();
                    if (nextFile != null) {
                        Log.e("ANRDetector", "before upload next file:" + nextFile.getName());
                        ReportRequest.uploadFile(reportRequest, nextFile);
                    }
                }
            }
        });
    }

    /**
     * For real messages when appears twice, since the label already ends with it; for example,
     * label ending _1200 with when 1200 gives that label plus -1200. Every record built from a
     * null message shares the key -0.
     */
    public static String recordKey(MessageRecord record) {
        return record.label + "-" + record.when;
    }

}
