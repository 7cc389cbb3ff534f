/*
 * Provides a SmartRefreshLayout footer that inflates its own layout and forwards each
 * refresh-state change to an optional StateListener instead of animating progress itself. Most
 * other RefreshFooter callbacks are left empty.
 */
package com.fentedex.news.newsdetail.push

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.galviza.news.more.ke.R
import skin.support.widget.SkinCompatFrameLayout

open class PushNewsFooter : SkinCompatFrameLayout, RefreshFooter {
    private var stateListener: StateListener? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.news_push_foote, this)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

    override fun setPrimaryColors(vararg colors: Int) {}
    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {}
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    /**
     * Returning 0 means no delay before the layout finishes after loading ends.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * Returning true reports the no-more-data state as handled, although nothing here changes
     * visually.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Every new state is passed on and oldState is ignored; with no listener set, the change
        // is dropped.
        if (stateListener != null) {
            (stateListener as StateListener).nextPager(newState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Passing null stops forwarding; otherwise the listener is held until it is replaced.
     */
    fun setStateListener(stateListener: StateListener?) {
        this.stateListener = stateListener
    }

    /**
     * nextPager receives the raw RefreshState, so the listener decides which states should trigger
     * loading the next page.
     */
    interface StateListener {
        fun nextPager(state: RefreshState)
    }
}
