/*
 * Receives the main Looper's log lines and turns the dispatch and finish markers into
 * MessageRecords held by a MessageCollector. A dispatch line opens currentRecord and tells the
 * stack sampler which message is running. The finish line is passed to
 * MessageCollector.onMessageFinished, which closes the record.
 */
package com.spark.anr.detector;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Printer;

public final class LooperPrinter implements Printer {

    public final MessageCollector collector;

    public LooperPrinter(MessageCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void println(String x) {
        if (x != null) {
            if (x.contains(">>>>> Dispatching to")) {
                long now = SystemClock.uptimeMillis();
                long last = this.collector.lastEventTime;
                // last stays 0 until the first message finishes, so no gap record comes before the
                // first dispatch; with last 1000 and now 1025, the 25 ms idle gap is recorded with
                // timestamp and when set to 1000.
                if (last > 0 && ((now - last) > 10)) {
                    // records the gap since the previous message finished
                    MessageRecord record = this.collector.obtainRecord(null);
                    record.type = 3;
                    record.timestamp = last;
                    record.when = last;
                    record.count = 1;
                    synchronized (this.collector.recordQueue) {
                        this.collector.recordQueue.add(record);
                    }
                }
                Message msg = null;
                try {
                    msg = (Message) ReflectUtil.getField(Looper.getMainLooper().getQueue(),
                            MessageQueue.class.getCanonicalName(), "mMessages");
                } catch (Exception e) {
                    // ignored, the record is then built without a message
                }
                MessageRecord msgRecord = this.collector.obtainRecord(msg);
                collector.currentRecord = (msgRecord);
                msgRecord.timestamp = now;
                // When no message could be read, when is 0 and delay equals the whole current
                // uptime.
                msgRecord.delay = (now - msgRecord.when);
                this.collector.executeMonitor.setMsgStartTime(MessageCollector.recordKey(msgRecord), now);
            } else if (x.contains("<<<<< Finished to ")) {
                MessageCollector.onMessageFinished(collector, x);
            }
        }
    }
}
