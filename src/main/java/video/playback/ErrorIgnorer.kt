package video.playback

/**
 * Consumes every error, so a failed request has no further effect.
 */
internal object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
    }
}
