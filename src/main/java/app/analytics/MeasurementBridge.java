/*
 * Implements v3 by forwarding every call to one i1_2 delegate, passing arguments through and
 * returning the delegate's results unchanged. The bridge keeps no state beyond the delegate and
 * adds no checks, so null handling and failures are whatever the delegate does.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.measurement.internal.v3;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements v3 {

    /**
     * Set once in the constructor; a null value is accepted here and only fails on the first
     * forwarded call.
     */
    public final i1_2 delegate;

    public MeasurementBridge(i1_2 delegate) {
        this.delegate = delegate;
    }


    @Override
    public void zzp(String appId) {
        delegate.B(appId);
    }

    @Override
    public void c(@Nullable Bundle conditionalUserProperty, String origin, @Nullable String name) {
        delegate.C(conditionalUserProperty, origin, name);
    }

    @Override
    public List b(@Nullable String origin, @Nullable String name) {
        return delegate.z(origin, name);
    }

    @Override
    public Map d(@Nullable String origin, @Nullable String name, boolean includeInternal) {
        return delegate.A(origin, name, includeInternal);
    }

    @Override
    public void a(Bundle parameterBundle, String origin, String name) {
        // The only reordered call: the bundle moves from the first to the third argument, and a
        // fixed true is appended.
        delegate.o(origin, name, parameterBundle, true);
    }

    @Override
    public void zzr(String appId) {
        delegate.D(appId);
    }

    @Override
    public int zza(String origin) {
        return delegate.q(origin);
    }

    @Override
    public long zzb() {
        return delegate.r();
    }

    @Nullable
    @Override
    public String zzh() {
        return delegate.v();
    }

    @Nullable
    @Override
    public String zzi() {
        return delegate.w();
    }

    @Nullable
    @Override
    public String zzj() {
        return delegate.x();
    }

    @Nullable
    @Override
    public String zzk() {
        return delegate.y();
    }

    @Override
    public void e(Bundle parameterBundle) {
        delegate.d(parameterBundle);
    }
}
