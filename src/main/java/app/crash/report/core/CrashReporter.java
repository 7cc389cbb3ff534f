package app.crash.report.core;

/**
 * The ad object that an AdRecord holds: each mediation's holder extends it, and the dispatcher
 * releases it when the ad is closed.
 */
public abstract class CrashReporter {

    /** Frees the SDK ad that this holder keeps. */
    public abstract void release();
}
