/*
 * Abstract base of mediation ad holders: the type is fixed when a subclass is built, while adapter
 * is assigned afterwards and stays null until then.
 */
package app.ads.base.holder;

import com.galviza.anansi.MediationAdapter;

import app.crash.report.core.CrashReporter;

/**
 * Base of the holders that a mediation adapter puts into its ad records; it keeps the holder's
 * ad type and the adapter that created it.
 */
public abstract class BaseHolder extends CrashReporter {
    public final int type;
    public MediationAdapter adapter;

    protected BaseHolder(int type) {
        this.type = type;
    }
}
