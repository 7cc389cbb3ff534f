package com.fentedex.news.widget

import captions.CaptionDecoder
import com.google.android.exoplayer2.decoder.f_2
import io.reactivex.functions.BiConsumer
import persistence.LocalStore
import synchronization.LockGuard

/**
 * One callback object shared by several unrelated callers. Each interface method casts [target]
 * to the type its caller passed in and works on it.
 */
class DelegatingCallback(val target: Any?) : GenderCircleView.OnUncheckListener, LockGuard.Section,
    f_2.a_2, BiConsumer<Any?, Any?> {

    override fun a(outputBuffer: f_2) {
        val decoder = target as CaptionDecoder
        // The cast throws ClassCastException when the buffer is not a CaptionOutputBuffer, so only
        // that decoder's buffers may come back here.
        val buffer = outputBuffer as CaptionDecoder.CaptionOutputBuffer
        // reset the buffer before handing it back to the decoder's pool
        buffer.flags = 0
        buffer.subtitle = null
        // Adding returns the cleared buffer to the decoder's free list, so it must be reset first
        // or stale flags and subtitle leak into the next decode.
        decoder.availableOutputBuffers.add(buffer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?, o1: Any?) {
        (target as (Any?, Any?) -> Any?).invoke(o, o1)
    }

    override fun onUncheck() {
        val group = target as GenderGroup
        // Index 0 is reported both to the listener and to the group when the selection is cleared.
        group.selectListener?.saveGender(0)
        group.notifySelectedStatus(0)
        if (group.selectedByUser) {
            group.selectedByUser = false
        }
    }

    /**
     * Runs inside the guarded section and returns whatever the store loads as the section's
     * result.
     */
    override fun execute(): Any? = (target as LocalStore).load()
}
