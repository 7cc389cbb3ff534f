/*
 * Packs three unrelated roles into one object whose single field, sources, is cast to a different
 * type by each group of methods. As a composite media loader it treats sources as a
 * SequenceableLoader array. It reports the least-advanced child position and forwards loading and
 * buffer re-evaluation to every child. As a Lottie animatable point it treats sources as a List of
 * Keyframe, and the remaining callbacks cast it to w_2 or ignore it. The constructor used must
 * match the role the caller will use, because a method of another role fails on its cast.
 */
package download;

import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.m1_2;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.zzaca;
import com.google.android.gms.internal.firebase_auth_api.ge_2;

import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public final class CompositeSequenceableLoader implements AnimatableValue, SequenceableLoader, k0_2, ge_2 {
    /**
     * Holds a SequenceableLoader array, a List of Keyframe or a w_2, depending on the role; its
     * type is checked only when a method casts it.
     */
    public Object sources;

    public CompositeSequenceableLoader(Object sources) {
        this.sources = sources;
    }

    /**
     * Type 1 builds a one-keyframe list at (0, 0); any other value returns early and leaves
     * sources null.
     */
    public CompositeSequenceableLoader(int type) {
        if (type != 1) {
            return;
        }
        sources = Collections.singletonList(new Keyframe<>(new PointF(0f, 0f)));
    }

    @Override
    public final void a() {
        ((w_2) sources).r0(0, 1);
    }

    @Override
    public final void b() {}

    @Override
    public final long getNextLoadPositionUs() {
        // Takes the minimum over the children, skipping any that report Long.MIN_VALUE,
        // ExoPlayer's end-of-source marker. For example, children at 5000, MIN_VALUE and 3000 give
        // 3000. If every child is finished, or the array is empty, the MAX_VALUE seed survives and
        // MIN_VALUE is returned.
        long bufferedEndPositionUs = Long.MAX_VALUE;
        for (SequenceableLoader loadingSequenceable : (SequenceableLoader[]) sources) {
            long loadingEndPositionUs = loadingSequenceable.getNextLoadPositionUs();
            if (loadingEndPositionUs != Long.MIN_VALUE) {
                bufferedEndPositionUs = Math.min(bufferedEndPositionUs, loadingEndPositionUs);
            }
        }
        return bufferedEndPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedEndPositionUs;
    }

    @Override
    public final boolean isLoading() {
        for (SequenceableLoader loadingSequenceable : (SequenceableLoader[]) sources) {
            if (loadingSequenceable.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgressThisIteration;
        boolean madeProgress = false;
        // Repeats passes until one makes no progress, because one child loading can change which
        // child is least advanced.
        do {
            madeProgressThisIteration = false;
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }
            for (SequenceableLoader loadingSequenceable : (SequenceableLoader[]) sources) {
                long loadingNextLoadPositionUs = loadingSequenceable.getNextLoadPositionUs();
                boolean isLoadingLeastAdvanced = loadingNextLoadPositionUs == nextLoadPositionUs;
                // A child loads if it is the least advanced or its next load position is at or
                // before positionUs. With positionUs 4000 and children at 3000 and 6000, only the
                // first loads. If it then moves to 7000, the next pass's minimum is 6000, so the
                // second child loads.
                boolean isLoaderBehind = loadingNextLoadPositionUs != Long.MIN_VALUE && loadingNextLoadPositionUs <= positionUs;
                if (isLoadingLeastAdvanced || isLoaderBehind) {
                    madeProgressThisIteration |= loadingSequenceable.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        // True if any pass made progress, even when the last pass made none.
        return madeProgress;
    }

    @Override
    public final long getBufferedPositionUs() {
        // Same minimum rule as getNextLoadPositionUs, applied to buffered positions, with
        // MIN_VALUE when every child is finished.
        long bufferedPositionUs = Long.MAX_VALUE;
        for (SequenceableLoader loadingSequenceable : (SequenceableLoader[]) sources) {
            long loadingBufferedPositionUs = loadingSequenceable.getBufferedPositionUs();
            if (loadingBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loadingBufferedPositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        for (SequenceableLoader loadingSequenceable : (SequenceableLoader[]) sources) {
            loadingSequenceable.reevaluateBuffer(positionUs);
        }
    }

    /**
     * Requires sources to be a w_2; it reads that object's surface and dispatcher before posting.
     */
    @Override
    public final void i() {
        m1_2.g(((w_2) sources).i1);
        Surface surface = ((w_2) sources).i1;
        i0_2 dispatcher = ((w_2) sources).b1;
        Handler handler = dispatcher.a;
        // With no handler nothing is posted, yet k1 is still set true afterwards.
        if (handler != null) {
            handler.post(new zzaca(dispatcher, surface, SystemClock.elapsedRealtime()));
        }
        ((w_2) sources).k1 = true;
    }

    @Override
    public final void n(com.google.firebase.auth.c_2 value) {
        // Ignores value and passes a fixed message with an empty argument array to c_2.a.d.
        com.google.firebase.auth.c_2.a.d("Sms auto retrieval timed-out.", new Object[0]);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Decides by the first keyframe only: no interpolator gives a PointKeyframeAnimation,
        // otherwise a PathKeyframeAnimation over the same list. An empty list fails on get(0).
        if (((Keyframe) ((List) sources).get(0)).interpolator == null) {
            return new PointKeyframeAnimation((List) sources);
        }
        return new PathKeyframeAnimation((List) sources);
    }

    @Override
    public final List getKeyframes() {
        return (List) sources;
    }

    /** A single keyframe that does not move is a static point. */
    @Override
    public final boolean isStatic() {
        return ((List) sources).size() == 1 && ((Keyframe) ((List) sources).get(0)).isStatic();
    }
}
