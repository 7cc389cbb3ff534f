/*
 * Runs on the reporter thread and owns two stores of serialized event packages, both keyed by a
 * System.nanoTime id: a RAM map and a private directory holding one file per id. REPORT_EVENTS
 * serializes a list, keeps it in RAM and sends it. REPORT_ROM_CACHE loads one disk file into RAM
 * and sends it. CACHE_ROM_BY_ID moves a RAM package to disk, and CLEAR_CACHE_BY_ID deletes a
 * package from both stores. DUMP_RAM_CACHE writes a new list and all RAM packages to disk. All
 * state is touched only from handleMessage on one looper, so no locking is used.
 */
package com.netease.caipiao.dcsdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.LongSparseArray;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.utils.DataDiagnoseUtils;
import com.netease.caipiao.dcsdk.utils.MonkeyUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportHandler extends Handler {
    static final int CLEAR_CACHE_BY_ID = 0;
    static final int CACHE_ROM_BY_ID = 1;
    static final int REPORT_EVENTS = 2;
    static final int REPORT_ROM_CACHE = 3;
    static final int DUMP_RAM_CACHE = 4;

    private static final String ROM_CACHE_DIR = "dc";
    /**
     * The limit is checked before each new file is written, and only when the count exceeds 300.
     * So the directory can reach 300, then 301, then drop back to 300 before the next write, and
     * stays at 301 at most.
     */
    private static final int ROM_CACHE_FILE_MAX_NUMBER = 300;

    /**
     * Holds the packages currently being sent. An entry leaves only through CLEAR_CACHE_BY_ID or a
     * successful CACHE_ROM_BY_ID.
     */
    private LongSparseArray<byte[]> ramCache = new LongSparseArray<byte[]>();
    private ReportRequest reportRequest;
    private final File romCacheDir;
    private final String romCachePath;

    public ReportHandler(Looper looper, Context context, EventReporter reporter) {
        super(looper);
        reportRequest = new ReportRequest(reporter);
        romCacheDir = context.getDir(ROM_CACHE_DIR, Context.MODE_PRIVATE);
        // The trailing separator lets romCachePath + id form the path of a package file directly.
        romCachePath = romCacheDir.getAbsolutePath() + File.separator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CLEAR_CACHE_BY_ID: {
                // msg.obj holds the boxed long placed there by EventReporter.
                long id = (Long) msg.obj;
                Logger.debug("report", "handler: CLEAR_CACHE_BY_ID(%d)", id);

                ramCache.remove(id);
                File file = new File(romCachePath + id);
                // If no file exists for the id, delete just returns false, and the result is
                // ignored.
                file.delete();
                break;
            }
            case CACHE_ROM_BY_ID: {
                long id = (Long) msg.obj;
                Logger.debug("report", "handler: CACHE_ROM_BY_ID(%d)", id);

                // If the id is absent, get returns null and dumpRamCacheById returns at once
                // without writing anything.
                byte[] event = ramCache.get(id);
                dumpRamCacheById(id, event, true);
                break;
            }
            case REPORT_EVENTS: {
                List<Event> events = (List<Event>) msg.obj;
                if (events != null && events.size() > 0) {
                    // The nanoTime value serves as both the RAM key and, later, the cache file
                    // name.
                    long packageId = System.nanoTime();
                    if(DcsdkBuildConfig.monkeySwitchOn){
                        MonkeyUtils.recordEventPackage(packageId, events);
                    }
                    Logger.debug("report", "handler: REPORT_EVENTS(%d:%d events)", packageId,
                            events.size());
                    byte[] evtBytes = getBytesFromEvents(events);
                    ramCache.put(packageId, evtBytes);
                    // The package stays in RAM after sending, so a later by-id message can still
                    // find it.
                    reportRequest.reportEvents(packageId, evtBytes);
                }
                break;
            }
            case REPORT_ROM_CACHE: {
                if (romCacheDir != null) {
                    // listFiles returns null on an I/O error, and that case is skipped along with
                    // an empty directory.
                    File[] romEvents = romCacheDir.listFiles();
                    if (romEvents != null && romEvents.length > 0) {
                        File target = null;

                        // first cached file that is not already being reported from RAM
                        for (int i = 0; i < romEvents.length; i++) {
                            File candidate = romEvents[i];
                            long eventId = Long.valueOf(candidate.getName());
                            // A file whose id is already in RAM is being sent, so skipping it
                            // avoids sending the same package twice at once.
                            if (ramCache.get(eventId, null) == null) {
                                target = candidate;
                                break;
                            }
                        }

                        if (target != null) {
                            long id = Long.valueOf(target.getName());
                            Logger.debug("report", "handler: REPORT_ROM_CACHE(%d)", id);
                            byte[] eventBytes = readEvent(target);
                            ramCache.put(id, eventBytes);
                            reportRequest.reportFileEvents(id, eventBytes);
                        }
                    }
                }
                break;
            }
            case DUMP_RAM_CACHE:
                // A new list gets a fresh id and goes straight to disk without a RAM entry. Then
                // every RAM package is also written, but kept in RAM (removeFromCache false), so
                // later by-id messages for those sends still find their entries.
                List<Event> events = (List<Event>) msg.obj;
                if (events != null && events.size() > 0) {
                    long id = System.nanoTime();
                    if(DcsdkBuildConfig.monkeySwitchOn){
                        MonkeyUtils.recordEventPackage(id, events);
                    }
                    byte[] event = getBytesFromEvents(events);
                    dumpRamCacheById(id, event, false);
                }

                dumpRamCache();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for a missing or empty file or a failed read. Otherwise it fills the buffer
     * with a single read call.
     */
    private byte[] readEvent(File event) {
        if (event == null) {
            return null;
        }

        int size = (int) event.length();
        if (size <= 0) {
            return null;
        }

        byte[] buffer = new byte[size];

        try {
            BufferedInputStream bufferedInput = new BufferedInputStream(
                    new FileInputStream(event));
            bufferedInput.read(buffer, 0, size);
            bufferedInput.close();
        } catch (IOException e) {
            DataDiagnoseUtils.readSdCacheFailed(size);
            return null;
        }

        return buffer;
    }

    private void dumpRamCache() {
        int size = ramCache.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Entries are never removed inside this loop (removeFromCache is false), so the
                // indices stay valid.
                long id = ramCache.keyAt(i);
                byte[] byteArray = ramCache.get(id);
                dumpRamCacheById(id, byteArray, false);
            }
        }
    }

    /**
     * Writes a package only if its file does not exist yet. When removeFromCache is set, the RAM
     * entry is dropped only after a successful write or when the file already exists, so a failed
     * write keeps the RAM copy.
     */
    private void dumpRamCacheById(long id, byte[] event, boolean removeFromCache) {
        if (event == null || event.length <= 0) {
            return;
        }

        Logger.debug("report", "handler: DUMP_RAM_CACHE (%d)", id);

        File eventFile = new File(romCachePath + id);
        if (!eventFile.exists()) {
            // Evicts a file first so the new write does not push the directory further past the
            // limit.
            checkRomCacheLimit();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(romCachePath + id);
                out.write(event);
                out.close();

                if (removeFromCache) {
                    ramCache.remove(id);
                }
            } catch (FileNotFoundException e) {
                if(DcsdkBuildConfig.monkeySwitchOn){
                    MonkeyUtils.recordPackageDumpFailed(id);
                }
                DataDiagnoseUtils.ramCacheDumpFailed(event.length);
            } catch (IOException e) {
                if(DcsdkBuildConfig.monkeySwitchOn){
                    MonkeyUtils.recordPackageDumpFailed(id);
                }
                DataDiagnoseUtils.ramCacheDumpFailed(event.length);
            }
        } else {
            if (removeFromCache) {
                ramCache.remove(id);
            }
        }
    }

    /**
     * Deletes the single file whose name is smallest by string comparison, not by number. For
     * example, "100" sorts before "99", so "100" would be deleted first.
     */
    private void checkRomCacheLimit() {
        if (romCacheDir != null) {
            if (romCacheDir.listFiles() != null
                    && romCacheDir.listFiles().length > ROM_CACHE_FILE_MAX_NUMBER) {
                File minFile = null;
                File[] files = romCacheDir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (minFile == null || minFile.getName().compareTo(files[i].getName()) > 0) {
                        minFile = files[i];
                    }
                }

                if (minFile != null) {
                    if(DcsdkBuildConfig.monkeySwitchOn){
                        MonkeyUtils.recordPackagesdCacheDeleted(minFile.getName());
                    }
                    minFile.delete();
                }
            }
        }
    }

    /**
     * Concatenates each event's toByteArray output in list order, adding no separator or length
     * prefix. For example, events of 3 and 5 bytes give an 8-byte array, with the second event
     * starting at offset 3. Null results are skipped. The method returns null if the list is empty
     * or no event yields any bytes.
     */
    private byte[] getBytesFromEvents(List<Event> events) {
        if (events != null && events.size() > 0) {
            int evtLen = 0;
            ArrayList<byte[]> eventArr = new ArrayList<byte[]>(events.size());

            for (Event e : events) {
                byte[] eventBytes = e.toByteArray();
                if (eventBytes != null) {
                    eventArr.add(eventBytes);
                    evtLen += eventBytes.length;
                }
            }

            if (evtLen > 0) {
                byte[] bytes = new byte[evtLen];
                int pos = 0;
                for (byte[] tmp : eventArr) {
                    if (tmp != null) {
                        System.arraycopy(tmp, 0, bytes, pos, tmp.length);
                        pos += tmp.length;
                    }
                }
                return bytes;
            }
        }

        return null;
    }
}
