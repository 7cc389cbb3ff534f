/*
 * Holds a shared r1_2 implementation, a cyclic level counter, and several helper instances that
 * are created once when the class loads and then shared by every user.
 */
package com.fentedex.common.utils;

import com.google.android.gms.internal.ads.cc0;
import com.google.android.gms.internal.ads.dn1;
import com.google.android.gms.internal.ads.td0;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.measurement.internal.r1_2;
import com.google.android.gms.measurement.internal.t1_2;

import java.util.List;

public final class MeasurementDefaults implements r1_2 {
    public static final MeasurementDefaults INSTANCE = new MeasurementDefaults();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public Object zza() {
        List list = t1_2.a_5;
        // The result is whatever w8_2.b.zza().zzj() yields.
        return w8_2.b.zza().zzj();
    }

    /**
     * Steps 0 through 6 up by one and wraps 7 and any other value, negatives included, to 0; for
     * example, 6 gives 7, 7 gives 0 and -3 gives 0.
     */
    public static int incrementLevel(int level) {
        switch (level) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            default: return 0;
        }
    }

    public static final cc0 stringCodec = new cc0(1);
    public static final td0 entryHelper = new td0(4);
    public static final dn1 bytesBuilder = new dn1();
    public static final q7_2 fieldWriter = new q7_2();
    public static final r7_2 recordReader = new r7_2();
}
