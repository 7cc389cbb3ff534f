/*
 * Turns report and cache requests into messages for a handler on its own background thread, so all
 * RAM and disk cache work runs one message at a time on that thread. reportEvents picks a path
 * from the mode and the network state. The by-id calls act on a package the handler has already
 * created. saveEventsUrgently and stop manage what is left in the queue.
 */
package com.netease.caipiao.dcsdk.report;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.receiver.ConnectivityReceiver;

import java.util.List;

public class EventReporter {
    /**
     * Sends the list at once and nothing else.
     */
    public static final int REPORT_MODE_ONLY_RAM = 0;
    /**
     * Sends the list, then also sends one package cached on disk.
     */
    public static final int REPORT_MODE_WITH_ROM = 1;
    /**
     * Writes the list to disk without sending it. Network loss forces this mode.
     */
    public static final int REPORT_MODE_CACHE = 2;
    /**
     * Writes the list to disk, then sends one package cached on disk.
     */
    public static final int REPORT_MODE_CACHE_AND_REPORT = 3;

    private HandlerThread reporterThread = new HandlerThread("EventReporter");
    private ReportHandler reporterHandler;

    public EventReporter(Context context) {
        // The thread must be started before getLooper, or there is no looper to bind the handler
        // to.
        reporterThread.start();
        reporterHandler = new ReportHandler(reporterThread.getLooper(),
                context, this);
    }

    /**
     * 将event包交给处理线程写入ROM缓存
     * @param events
     */
    private void dumpRamCache(List<Event> events) {
        // Unlike reportRamEvents, this does not drop a null or empty list, because the handler's
        // DUMP_RAM_CACHE case still flushes every RAM package to disk in that case.
        Message msgEvent = reporterHandler.obtainMessage();
        msgEvent.what = ReportHandler.DUMP_RAM_CACHE;
        msgEvent.obj = events;
        reporterHandler.sendMessage(msgEvent);
    }

    private void reportRamEvents(List<Event> events) {
        // An empty list queues nothing, because the handler would ignore it anyway.
        if (events == null || events.size() <= 0) {
            return;
        }

        Message msg = reporterHandler.obtainMessage();
        msg.what = ReportHandler.REPORT_EVENTS;
        msg.obj = events;
        reporterHandler.sendMessage(msg);
    }

    public void cacheRomById(long id) {
        Message msg = reporterHandler.obtainMessage();
        msg.what = ReportHandler.CACHE_ROM_BY_ID;
        msg.obj = id;
        reporterHandler.sendMessage(msg);
    }

    public void clearCacheById(long id) {
        Message msg = reporterHandler.obtainMessage();
        msg.what = ReportHandler.CLEAR_CACHE_BY_ID;
        msg.obj = id;
        reporterHandler.sendMessage(msg);
    }

    public void reportEvents(List<Event> events, int mode) {
        if (Sprite.getInstance().isStoped()) {
            return;
        }

        // Offline, any mode becomes a disk dump. For example, REPORT_MODE_WITH_ROM offline only
        // writes the list and sends nothing.
        if (!ConnectivityReceiver.netWorkOK) {
            mode = REPORT_MODE_CACHE;
        }

        switch (mode) {
            case REPORT_MODE_ONLY_RAM:
                Logger.debug("report", "reporter: REPORT_MODE_ONLY_RAM");
                reportRamEvents(events);
                break;
            case REPORT_MODE_WITH_ROM:
                Logger.debug("report", "reporter: REPORT_MODE_WITH_ROM");
                reportRamEvents(events);
                reportRomEvents();
                break;
            case REPORT_MODE_CACHE:
                Logger.debug("report", "reporter: REPORT_MODE_CACHE");
                dumpRamCache(events);
                break;
            case REPORT_MODE_CACHE_AND_REPORT:
                Logger.debug("report", "reporter: REPORT_MODE_CACHE_AND_REPORT");
                dumpRamCache(events);
                reportRomEvents();
                break;
            // An unknown mode drops the events without caching them.
            default:
                break;
        }
    }

    public void reportRomEvents() {
        // Each message sends at most one disk file: the first one not already held in RAM.
        Message msgRom = reporterHandler.obtainMessage();
        msgRom.what = ReportHandler.REPORT_ROM_CACHE;
        reporterHandler.sendMessage(msgRom);
    }

    /**
     * Discards pending ROM reports and by-id cache messages, keeps queued event lists, then queues
     * one dump of EventCache's events. That dump also writes every package still held in RAM to disk.
     */
    public void saveEventsUrgently() {
        reporterHandler.removeMessages(ReportHandler.REPORT_ROM_CACHE);
        reporterHandler.removeMessages(ReportHandler.CACHE_ROM_BY_ID);
        reporterHandler.removeMessages(ReportHandler.CLEAR_CACHE_BY_ID);
        Message msgRam = reporterHandler.obtainMessage();
        msgRam.what = ReportHandler.DUMP_RAM_CACHE;
        List<Event> events = EventCache.getInstance().getEvents();
        msgRam.obj = events;
        reporterHandler.sendMessage(msgRam);
    }

    public void stop() {
        // Quitting the looper skips any messages still queued, including a dump queued just before
        // by saveEventsUrgently.
        reporterThread.quit();
    }
}
