/*
 * A Runnable that delivers a stored payload to a stored target, chosen by kind, and is posted to
 * the main thread by ConfigCallback. Kind 0 passes a Throwable to a ConfigAdapter's onError. Every
 * other kind casts the target and payload to the types named in that branch and passes the
 * counters on through the target.
 */
package app.util;

import com.fentedex.news.adapter.ConfigAdapter;

import follow.FollowButtonListener;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((ConfigAdapter) target).onError((Throwable) payload);
                return;
            }

            // Any kind other than 0 lands here, so posting such a kind with a target or payload of
            // another type ends in a ClassCastException.
            default: {
                com.google.android.exoplayer2.audio.l_2.a_2 l = (com.google.android.exoplayer2.audio.l_2.a_2) target;
                com.google.android.exoplayer2.decoder.DecoderCounters counters = (com.google.android.exoplayer2.decoder.DecoderCounters) payload;
                // Throws NullPointerException for a null target before the counters are handed on.
                l.getClass();
                int followStatus = FollowButtonListener.followStatus;
                l.b.f(counters);
                return;
            }
        }
    }
}
