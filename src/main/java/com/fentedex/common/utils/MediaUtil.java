/*
 * Groups unrelated static helpers: ad exposure recording, cache sizing, recursive deletion and
 * size reporting for directories, byte-size formatting, and parsing and writing of a binary frame
 * header. parseAudioHeader is the one method reading RESOLUTIONS, and INSTANCE serves the r1_2
 * interface through zza.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.google.android.gms.internal.ads.jt1;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.xh_2;
import com.google.android.gms.internal.ads.xs1;
import com.google.android.gms.internal.ads.xw0;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.t1_2;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public final class MediaUtil implements r1_2 {
    public static final xh_2 AD_HANDLER = new xh_2(1);
    public static final xw0 AD_CALLBACK = new xw0(2);
    /**
     * Indexed by frameRateIndex in parseAudioHeader; at 44100 only entry 13 is read.
     */
    public static final int[] RESOLUTIONS = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static final MediaUtil INSTANCE = new MediaUtil();

    public static void recordExposure(AdsDTO adsDTO) {
        if (adsDTO != null) {
            adsDTO.setIsEffectiveShow(1);
            // Default ads also record whether this is their first show, keyed by seat id, ad id,
            // fill time and show count joined by underscores.
            if (adsDTO.getIsDefaultAd().intValue() == 1) {
                String str = adsDTO.getCodeSeatId() + "_" + adsDTO.getId() + "_" + adsDTO.getFill_ts() + "_" + adsDTO.getDefaultAdShowCount();
                com.transsion.core.utils.b_2 store = com.google.android.gms.iid.b_2.g();
                int storedValue = -1;
                if (!TextUtils.isEmpty(str) && store.a != null) {
                    storedValue = store.a.getInt(str, -1);
                }
                // A result of -1, which is also what a null store.a leaves, marks a first show and
                // calls h with 1 and the key; any other value marks a repeat.
                if (storedValue == -1) {
                    adsDTO.setIsDefaultAdFirstShow(1);
                    com.google.android.gms.iid.b_2.g().h(1, str);
                } else {
                    adsDTO.setIsDefaultAdFirstShow(0);
                }
            }
            com.cloud.hisavana.sdk.common.util.b_2.a().d(3, "ssp_measure", "valid exposure --> to server info = " + adsDTO);
            AthenaTracker.d(adsDTO);
            return;
        }
        com.cloud.hisavana.sdk.common.util.b_2.a().d(3, "ssp_measure", "exposureInvalid --> null == info");
    }

    /**
     * Same logging and tracking as recordExposure, but flags the show as not effective and skips
     * the first-show bookkeeping.
     */
    public static void recordInvalidExposure(AdsDTO adsDTO) {
        if (adsDTO != null) {
            adsDTO.setIsEffectiveShow(0);
            com.cloud.hisavana.sdk.common.util.b_2.a().d(3, "ssp_measure", "invalid exposure --> to server info = " + adsDTO.toString());
            AthenaTracker.d(adsDTO);
            return;
        }
        com.cloud.hisavana.sdk.common.util.b_2.a().d(3, "ssp_measure", "exposureInvalid --> null == info");
    }

    /**
     * Sizes a cache as one fiftieth of the file system holding file, clamped to 10 MiB..100 MiB; a
     * 32 GiB volume gives about 687 MB, clamped to 104857600. An IllegalArgumentException from
     * StatFs falls back to 10 MiB.
     */
    public static long calculateCacheSize(File file) {
        long size;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // The long cast keeps block count times block size from overflowing int.
            size = ((long) statFs.getBlockCount() * statFs.getBlockSize()) / 50;
        } catch (IllegalArgumentException unused) {
            size = 10485760;
        }
        return Math.max(Math.min(size, 104857600L), 10485760L);
    }

    /**
     * Deletes children depth-first because File.delete removes only empty directories; the first
     * failure stops the walk and returns false, leaving the rest in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory() && file.list() != null) {
            String[] list = file.list();
            if (list == null) {
                return false;
            }
            for (String str : list) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Sums file lengths recursively; an unlistable path yields 0, and an exception is printed and
     * the partial total returned, so a null file gives 0.
     */
    public static long getFolderSize(File file) {
        long total = 0;
        try {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return 0L;
            }
            for (File child : listFiles) {
                total = child.isDirectory() ? total + getFolderSize(child) : total + child.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Divides by 1024 until the value is under one of the next unit, rounding to two places half
     * up (mode 4); 1536 bytes gives 1.50KB, and under 1024 bytes gives 0K.
     */
    public static String formatSize(double bytes) {
        double kilobytes = bytes / 1024.0;
        if (kilobytes < 1.0) {
            return "0K";
        }
        double megabytes = kilobytes / 1024.0;
        if (megabytes < 1.0) {
            return new BigDecimal(Double.toString(kilobytes)).setScale(2, 4).toPlainString() + "KB";
        }
        double gigabytes = megabytes / 1024.0;
        if (gigabytes < 1.0) {
            return new BigDecimal(Double.toString(megabytes)).setScale(2, 4).toPlainString() + "MB";
        }
        double terabytes = gigabytes / 1024.0;
        if (terabytes < 1.0) {
            return new BigDecimal(Double.toString(gigabytes)).setScale(2, 4).toPlainString() + "GB";
        }
        return new BigDecimal(terabytes).setScale(2, 4).toPlainString() + "TB";
    }

    public static String getCacheSizeText(Context context) {
        long folderSize = getFolderSize(context.getCacheDir());
        // External cache counts only while external storage reports mounted.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            folderSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize((double) folderSize);
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3; any other value, negatives included, returns 1.
     */
    public static int resolveIndex(int value) {
        for (int candidate : new int[]{1, 2, 3}) {
            int zeroBased = candidate - 1;
            if (candidate == 0) {
                throw null;
            }
            if (zeroBased == value) {
                return candidate;
            }
        }
        return 1;
    }

    /**
     * Reads fields in a fixed order, so each reader call must stay in place; a size of 65535 takes
     * the size from a further c(24) read and raises the header size from 4 to 7, and sync word
     * 44097 adds 2 to totalSize.
     */
    public static n0_2 parseAudioHeader(xs1 reader) {
        int sampleCount;
        int syncWord = reader.c(16);
        int frameSize = reader.c(16);
        int headerSize = 4;
        if (frameSize == 65535) {
            frameSize = reader.c(24);
            headerSize = 7;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        if (reader.c(2) == 3) {
            do {
                reader.c(2);
            } while (reader.j());
        }
        int sequenceCounter = reader.c(10);
        if (reader.j()) {
            if (reader.c(3) > 0) {
                reader.h(2);
            }
        }
        boolean rateFlag = reader.j();
        int sampleRate = true != rateFlag ? 44100 : 48000;
        int frameRateIndex = reader.c(4);
        int[] table = RESOLUTIONS;
        // Example: 48000 with index 3 gives RESOLUTIONS[3] = 1601, plus 1 when sequenceCounter % 5
        // is 1, 3 or 4; 44100 uses only index 13 (2048), and other pairs give 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = table[13];
        } else if (sampleRate != 48000 || frameRateIndex >= 14) {
            sampleCount = 0;
        } else {
            sampleCount = table[frameRateIndex];
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                        break;
                    }
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                        break;
                    }
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
            }
        }
        return new n0_2(sampleRate, totalSize, sampleCount);
    }

    /**
     * Fills the first seven bytes of buffer.a_5 after f(7): four fixed bytes, then size big-endian
     * in three bytes, so 0x012345 becomes 0x01, 0x23, 0x45; bits above 24 are dropped.
     */
    public static void writeHeader(int size, jt1 buffer) {
        buffer.f(7);
        byte[] bytes = buffer.a_5;
        bytes[0] = -84;
        bytes[1] = 64;
        bytes[2] = -1;
        bytes[3] = -1;
        bytes[4] = (byte) ((size >> 16) & 255);
        bytes[5] = (byte) ((size >> 8) & 255);
        bytes[6] = (byte) (size & 255);
    }

    @Override
    public Object zza() {
        List list = t1_2.a_5;
        return Integer.valueOf((int) aa_2.b.zza().zzb());
    }

    /**
     * Compares as unsigned: (byte) -1 versus 1 gives 255 - 1 = 254.
     */
    public static int compareBytes(byte first, byte second) {
        return (first & 255) - (second & 255);
    }
}
