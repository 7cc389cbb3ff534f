/*
 * Switches the float ball to its green downloading state and shows the percentage done.
 */
package app.floating

import com.galviza.news.more.ke.R

class ProgressUpdater(
    private val host: FloatBallController,
    private val totalSize: Long,
    private val currentSize: Long
) : Runnable {
    override fun run() {
        host.floatView.binding.pbProgress.setProgColor(R.color.text_green)
        host.floatView.binding.ivStatus.setImageResource(R.drawable.ic_download_float_down)
        // 30 of 120 bytes gives 25; a total of zero or less is passed through unchanged.
        val t = if (totalSize > 0L) (currentSize * 100) / totalSize else totalSize
        host.floatView.binding.pbProgress.setProgress(t.toInt())
    }
}
