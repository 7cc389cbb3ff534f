package app.retry;

import androidx.annotation.GuardedBy;

import com.google.android.gms.internal.firebase_auth_api.h6_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.backoff.BackoffClock;

// keeps track of failures, and returns whether a new request is allowed at the moment
public final class BackoffPolicy
{
    /**  Allow at most 1s jitter (per backend request). */
    private static final long RANDOM_MILLIS_UPPERBOUND = 1000;
    /** The maximum amount of backoff time allowed for rate-limit and server errors (429, 5xx). */
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    /** The backoff time for all other errors. */
    public static final long LONG_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);


    public final BackoffClock clock;

    /** The number of consecutive failures to send requests. */
    @GuardedBy("this")
    public int failureCount;
    /** The earliest timestamp when a new request may be sent. */
    @GuardedBy("this")
    public long nextAllowedTime;

    /**
     * All policies share one BackoffClock instance, created on first use.
     */
    public BackoffPolicy()
    {
        // Lazily creates the shared instances
        if (h6_2.d == null)
        {
            Pattern pattern = BackoffClock.FORMAT_PATTERN;
            h6_2.d = new h6_2();
        }
        h6_2 source = h6_2.d;
        if (BackoffClock.instance == null)
        {
            BackoffClock.instance = new BackoffClock(source);
        }
        clock = BackoffClock.instance;
    }

    private static boolean isAccepted(int httpCode)
    {
        // 2xx, 401 and 404 count as success and clear the failure count; every other code is a
        // failure.
        return (httpCode >= 200 && httpCode < 300) || httpCode == 401 || httpCode == 404;
    }

    public final synchronized long computeDelay(int httpCode)
    {
	    // Only 429 and 5xx get exponential backoff; any other failure code waits the full 24
	    // hours.
	    if (!((httpCode == 429 || (httpCode >= 500 && httpCode < 600))))
            return LONG_BACKOFF_MILLIS;

        // With failureCount 3: 2^3 = 8 plus a jitter of 0 to 999, so 8 to 1007.
        final double backoffMillis = (Math.pow(2, failureCount)) + (long) (Math.random() * RANDOM_MILLIS_UPPERBOUND);
        // Capped at 30 minutes however many failures have accumulated.
        return (long) Math.min(backoffMillis, MAX_BACKOFF_MILLIS);
    }



    /** Reports the status of the last request and resets or updates the backoff accordingly. */
    public final synchronized void recordStatus(int statusCode)
    {
	    // innemen
        if (isAccepted(statusCode))
        {
            reset();
            return;
        }

	    // weigeren
        failureCount ++;
        final long delayMillis = computeDelay(statusCode);
        nextAllowedTime = System.currentTimeMillis() + delayMillis;
    }

    /**@return true if a request is allowed at the moment. */
    public final synchronized boolean isAllowed()
    {
        // With no recorded failures a request is always allowed; otherwise only strictly after
        // nextAllowedTime.
        return failureCount == 0 || System.currentTimeMillis() > nextAllowedTime;
    }

    /** Resets the failure count. */
    public final synchronized void reset() { failureCount = 0; }
}
