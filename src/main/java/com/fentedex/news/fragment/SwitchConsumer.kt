package com.fentedex.news.fragment

import com.fentedex.news.listening.widget.AudioPlayerView
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1
import app.listening.PlayModeItem

/**
 * Types 0 to 3 expect target to be a one-argument function. Any other type ignores target and
 * stores the audio service's play mode (the PlayModeItem it posts) in AudioPlayerView.playerStatus.
 */
class SwitchConsumer(val target: Any, val type: Int): Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> (target as Function1<Any?, Unit>).invoke(t)
            1 -> (target as Function1<Any?, Unit>).invoke(t)
            2 -> (target as Function1<Any?, Unit>).invoke(t)
            3 -> (target as Function1<Any?, Unit>).invoke(t)
            else -> AudioPlayerView.playerStatus = (t as PlayModeItem).mode
        }
    }
}
