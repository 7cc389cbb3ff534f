/*
 * Wraps another v3 and relays each of its methods to that delegate with the same arguments,
 * returning whatever the delegate returns. No state is kept besides the delegate, so results,
 * threading and exceptions are those of the wrapped object.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.v3;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurementBridge extends AbstractMeasurementBridge {
    /**
     * Set once at construction and never null-checked, so with a null delegate every call throws
     * NullPointerException.
     */
    public final v3 delegate;

    public ForwardingMeasurementBridge(v3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(Bundle bundle, String first, String second) {
        this.delegate.a(bundle, first, second);
    }

    @Override
    public final List b(String first, String second) {
        return this.delegate.b(first, second);
    }

    @Override
    public final void c(Bundle bundle, String first, String second) {
        this.delegate.c(bundle, first, second);
    }

    @Override
    public final Map d(String first, String second, boolean flag) {
        // The boolean flag is passed through as given, and the returned map comes straight from
        // the delegate.
        return this.delegate.d(first, second, flag);
    }

    @Override
    public final void e(Bundle bundle) {
        this.delegate.e(bundle);
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final void zzp(String str) {
        this.delegate.zzp(str);
    }

    @Override
    public final void zzr(String str) {
        this.delegate.zzr(str);
    }
}
