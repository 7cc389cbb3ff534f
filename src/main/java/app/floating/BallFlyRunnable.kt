/*
 * Flies an image from its own spot toward a target point. It reads where a layout sits on screen,
 * turns that into a distance and moves the image along both axes at once. The floating ball and
 * the image are handed to a listener for the animation.
 */
package app.floating

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AnticipateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentedex.common.utils.DimenUtils
import com.fentedex.news.download.floating.view.FloatingAnimatorListener

class BallFlyRunnable(
    val childView: ConstraintLayout,
    val location: IntArray,
    val controller: FloatBallController,
    val targetX: Float,
    val targetY: Float,
    val imageView: AppCompatImageView
) : Runnable {

    override fun run() {
        // Overwrites the shared location array with the child's screen x and y, so the caller's
        // array holds them afterwards.
        childView.getLocationOnScreen(location)
        val offset = DimenUtils.dpToPx(15, controller.floatView.context)
        // The distance runs from a point 15 dp inside the child's top-left corner. For example, a
        // child at x 300 with a 45 px offset and targetX 100 gives a translationX end of 245.
        val length =
            location[0] + offset - targetX
        val height =
            location[1] + offset - targetY

        val ball = controller.floatView.binding.clBall
        val x = ObjectAnimator.ofFloat(
            imageView, "translationX",
            0f, length
        )
        val y = ObjectAnimator.ofFloat(
            imageView, "translationY",
            0f, height
        )
        val set = AnimatorSet()
        set.play(x).with(y)
        set.duration = 800
        // Both axes run together for 800 ms, and the anticipate curve pulls the image back
        // slightly before it moves forward.
        set.interpolator = AnticipateInterpolator()
        set.addListener(
            FloatingAnimatorListener(
                ball,
                imageView
            )
        )
        set.start()
    }
}
