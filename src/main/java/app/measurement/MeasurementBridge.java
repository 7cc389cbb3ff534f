/*
 * Implements v3 on top of an f3_2 instance by calling into the u3_2 held in its field t, the d5_2
 * in l, the z3_2 in o and the n0_2 returned by l(). The u3_2 is read once in the constructor and
 * reused by most methods, while c re-reads service.t on every call. Methods that pass a time
 * supply their own: a and e use wall-clock System.currentTimeMillis, and zzp and zzr use
 * SystemClock.elapsedRealtime, which counts from boot and is not affected by clock changes.
 */
package app.measurement;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.measurement.internal.d5_2;
import com.google.android.gms.measurement.internal.f3_2;
import com.google.android.gms.measurement.internal.n0_2;
import com.google.android.gms.measurement.internal.u3_2;
import com.google.android.gms.measurement.internal.y3_2;
import com.google.android.gms.measurement.internal.z3_2;

import java.util.List;
import java.util.Map;

import validation.Checks;

public final class MeasurementBridge extends AbstractMeasurementBridge {
    public final f3_2 service;
    public final u3_2 eventHelper;

    public MeasurementBridge(@NonNull f3_2 service) {
        // A null service fails here, before service.t is read.
        Checks.checkNotNull(service);
        this.service = service;
        u3_2 eventHelper = service.t;
        f3_2.i(eventHelper);
        this.eventHelper = eventHelper;
    }

    @Override
    public final void a(Bundle bundle, String first, String second) {
        u3_2 helper = this.eventHelper;
        f3_2 owner = (f3_2) helper.a_5;
        // getClass() is called only for its side effect: it throws NullPointerException when n is
        // null, before r runs.
        owner.n.getClass();
        helper.r(first, second, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final List b(String first, String second) {
        return this.eventHelper.E(first, second);
    }

    @Override
    public final void c(Bundle bundle, String first, String second) {
        u3_2 eventHelper = this.service.t;
        f3_2.i(eventHelper);
        eventHelper.p(bundle, first, second);
    }

    @Override
    public final Map d(String first, String second, boolean flag) {
        return this.eventHelper.F(first, second, flag);
    }

    @Override
    public final void e(Bundle bundle) {
        u3_2 helper = this.eventHelper;
        f3_2 owner = (f3_2) helper.a_5;
        owner.n.getClass();
        helper.w(bundle, System.currentTimeMillis());
    }

    @Override
    public final int zza(String str) {
        // Only the name is validated; the helper and its owner add nothing to the result beyond
        // the null checks done by getClass().
        z2_2 base = this.eventHelper;
        base.getClass();
        Checks.checkNotEmpty(str);
        f3_2 owner = (f3_2) base.a_5;
        owner.getClass();
        // Same fixed value for every non-empty name
        return 25;
    }

    @Override
    public final long zzb() {
        d5_2 store = this.service.l;
        f3_2.h(store);
        return store.p0();
    }

    @Override
    public final String zzh() {
        // Returns the same value as zzk: the current content of the helper's g holder.
        return this.eventHelper.g.get();
    }

    @Override
    public final String zzi() {
        z3_2 state = ((f3_2) this.eventHelper.a_5).o;
        f3_2.i(state);
        y3_2 screen = state.c;
        // When state.c holds no entry the method returns null instead of throwing.
        if (screen != null) {
            return screen.b;
        }
        return null;
    }

    @Override
    public final String zzj() {
        z3_2 state = ((f3_2) this.eventHelper.a_5).o;
        f3_2.i(state);
        y3_2 screen = state.c;
        if (screen != null) {
            return screen.a;
        }
        return null;
    }

    @Override
    public final String zzk() {
        return this.eventHelper.g.get();
    }

    @Override
    public final void zzp(String str) {
        f3_2 service = this.service;
        n0_2 logger = service.l();
        service.n.getClass();
        logger.n(SystemClock.elapsedRealtime(), str);
    }

    @Override
    public final void zzr(String str) {
        f3_2 service = this.service;
        n0_2 logger = service.l();
        service.n.getClass();
        logger.o(SystemClock.elapsedRealtime(), str);
    }
}
