/*
 * Shows a floating icon over its layout while an animation runs, then removes it. On start both
 * views become visible. On end or cancel the icon is hidden and detached from its parent, while
 * the layout stays visible.
 */
package com.fentedex.news.download.floating.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

class FloatingAnimatorListener(layout: ConstraintLayout, icon: AppCompatImageView) : Animator.AnimatorListener {
    val layout: View = layout
    val icon: View = icon

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        icon.visibility = View.GONE
        (icon.parent as ViewGroup).removeView(icon)

    }

    override fun onAnimationCancel(animation: Animator) {
        icon.visibility = View.GONE
        (icon.parent as ViewGroup).removeView(icon)
    }

    override fun onAnimationStart(animation: Animator) {
        layout.visibility = View.VISIBLE
        icon.visibility = View.VISIBLE
    }
}
