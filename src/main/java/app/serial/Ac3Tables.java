/*
 * Gathers unrelated static helpers in one class that also implements r1_2. The AC-3 tables feed
 * getFrameSize, which turns a sample-rate index and frame-size code into a frame length in bytes.
 * The coroutine helpers run an undelivered-element handler and send any failure to the context's
 * exception handler. filterByPredicate and reduceArray walk e_2 arrays by index, calling a
 * callback with element, index and array.
 */
package app.serial;

import app.ads.util.PushSettings;
import kotlin.coroutines.CoroutineContext;
import app.function.Function1;

import com.google.android.gms.internal.ads.vd0;
import com.google.android.gms.internal.ads.yb0;
import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.y2_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.t1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class Ac3Tables implements r1_2 {

    /**
     * Each entry is half of the matching SAMPLE_RATES entry.
     */
    public static final int[] HALF_SAMPLE_RATES = {24000, 22050, 16000};

    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};

    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};

    public static final int[] BLOCK_COUNTS = {1, 2, 3, 6};

    /**
     * Bitrates in kbit/s, indexed by half the frame-size code, so codes 0 to 37 cover these 19
     * entries.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};

    /**
     * Frame lengths in 16-bit words at 44.1 kHz, one per bitrate.
     */
    public static final int[] FRAME_SIZES = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};


    /**
     * The handler runs with no prior exception, and the context's handler is called only if it
     * threw.
     */
    public static final void handleUndelivered(Function1 function1, Object obj, CoroutineContext coroutineContext) {
        UndeliveredElementException undeliveredElementException = invokeUndeliveredHandler(function1, obj, null);
        if (undeliveredElementException != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, undeliveredElementException);
        }
    }

    /**
     * Returns the given exception unchanged when the handler succeeds. On failure it returns a new
     * wrapper if none was given or the given one already has this cause. Otherwise the throwable
     * is attached to the given exception, and that same exception is returned.
     */
    public static final UndeliveredElementException invokeUndeliveredHandler(Function1 function1, Object obj, UndeliveredElementException undeliveredElementException) {
        try {
            function1.invoke(obj);
        } catch (Throwable th) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            PushSettings.addSuppressedIfDistinct(undeliveredElementException, th);
        }
        return undeliveredElementException;
    }


    public static final void printError(Throwable th) {
        System.err.getClass();
        System.err.getClass();
        th.printStackTrace();
    }

    /**
     * Calls predicate for each index from array.i() where array.m holds. The first result whose
     * zzg() equals stopValue ends the walk and is not stored. Other results are stored at their
     * index when keepValue is null or matches. Stored values are predicate results, not elements,
     * and a null stopValue never stops the loop.
     */
    public static com.google.android.gms.internal.measurement.e_2 filterByPredicate(com.google.android.gms.internal.measurement.e_2 array, y2_2 scope, n_2 predicate, Boolean stopValue, Boolean keepValue) {
        com.google.android.gms.internal.measurement.e_2 result = new com.google.android.gms.internal.measurement.e_2();
        Iterator it = array.i();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            if (array.m(intValue)) {
                o_2 value = predicate.a(scope, Arrays.asList(new o_2[]{array.f(intValue), new com.google.android.gms.internal.measurement.h_2((double) intValue), array}));
                if (value.zzg().equals(stopValue)) {
                    break;
                } else if (keepValue == null || value.zzg().equals(keepValue)) {
                    result.l(intValue, value);
                }
            }
        }
        return result;
    }

    public static int getFrameSize(int sampleRateIndex, int frameSizeCode) {
        // Codes 38 and above fail the next check, since 38 >> 1 is 19.
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || frameSizeCode < 0) {
            return -1;
        }
        int bitrateIndex = frameSizeCode >> 1;
        if (bitrateIndex >= 19) {
            return -1;
        }
        int[] sampleRates = SAMPLE_RATES;
        // Example: index 1 with code 9 gives bitrate index 4, so (139 + 1) * 2 = 280 bytes.
        if (sampleRates[sampleRateIndex] == 44100) {
            // 44.1 kHz frames use their own table, padded by the low bit of the code
            return (FRAME_SIZES[bitrateIndex] + (frameSizeCode & 1)) * 2;
        }
        int bitrate = BITRATES[bitrateIndex];
        // Code 8 gives 64 kbit/s, so 256 bytes at 48 kHz and 384 bytes at 32 kHz.
        return sampleRates[sampleRateIndex] == 32000 ? bitrate * 6 : bitrate * 4;
    }


    /**
     * The callback comes from arrayList's first entry, resolved through scope, and an optional
     * second entry is the initial value. Indices where array.m is false are skipped.
     */
    public static o_2 reduceArray(com.google.android.gms.internal.measurement.e_2 array, final y2_2 scope, ArrayList arrayList, boolean forward) {
        o_2 accumulator;
        int step = 1;
        w3_2.i(1, "reduce", arrayList);
        w3_2.j(2, "reduce", arrayList);
        o_2 callback = scope.b((o_2) arrayList.get(0));
        if (!(callback instanceof com.google.android.gms.internal.measurement.i_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        if (arrayList.size() == 2) {
            accumulator = scope.b((o_2) arrayList.get(1));
            if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else if (array.e() != 0) {
            accumulator = null;
        } else {
            throw new IllegalStateException("Empty array with no initial value error");
        }
        final com.google.android.gms.internal.measurement.i_2 callbackMethod = (com.google.android.gms.internal.measurement.i_2) callback;
        int size = array.e();
        int index = forward ? 0 : size - 1;
        if (!forward) {
            step = -1;
        }
        int end = forward ? size - 1 : 0;
        // Without an initial value the first visited element seeds the accumulator
        if (accumulator == null) {
            accumulator = array.f(index);
            index += step;
        }
        // Multiplying by step lets one test serve both directions. Backward over 3 elements with
        // no initial value seeds from index 2, visits 1 and 0, and stops at -1, where (0 - -1) *
        // -1 is negative.
        while ((end - index) * step >= 0) {
            if (array.m(index)) {
                accumulator = callbackMethod.a(scope, Arrays.asList(new o_2[]{accumulator, array.f(index), new com.google.android.gms.internal.measurement.h_2((double) index), array}));
                if (accumulator instanceof com.google.android.gms.internal.measurement.g_2) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            index += step;
        }
        return accumulator;
    }

    @Override
    public Object zza() {
        List list = t1_2.a_5;
        return aa_2.b.zza().zzd();
    }

    public static final void noOp() {

        System.err.getClass();
    }

    public static final yd0 EMPTY_PROVIDER = new yd0();

    public static final zd0 SINGLE_CALLBACK = new zd0(1);

    public static final vd0 SINGLE_HANDLER = new vd0(1);

    public static final yb0 PAIR_TRANSFORM = new yb0(2);

    public static final Ac3Tables INSTANCE = new Ac3Tables();
}
