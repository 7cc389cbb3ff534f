/*
 * RecyclerView divider that reserves height pixels below every item and paints a grey bar in that
 * gap under each visible child, except the adapter's last item. ignoreStart and ignoreEnd are
 * insets measured from the start and end edges, so they swap sides in right-to-left layouts.
 */
package com.fentedex.common.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res2.ColorRes
import skin.ColorUtils

class Decoration(@JvmField val context: Context,
                 private val height: Int,
                 private val ignoreStart: Int,
                 private val ignoreEnd: Int): RecyclerView.ItemDecoration() {

   @JvmField
   val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = ColorUtils.getColor(context, ColorRes.grey_divider)
   }

   override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Space is reserved under every item, including the last one, even though no bar is drawn
      // there.
      outRect.bottom = height
   }

   override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      val left: Int
      val right: Int
      val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

      // Example: width 1000, no padding, ignoreStart 40 and ignoreEnd 0 paint 40..1000 left to
      // right and 0..960 right to left.
      val paddingStart = parent.paddingLeft
      val paddingEnd = parent.width - parent.paddingRight
      if (isRtl) {
         left = paddingStart + ignoreEnd
         right = paddingEnd - ignoreStart
      } else {
         left = paddingStart + ignoreStart
         right = paddingEnd - ignoreEnd
      }

      val childCount = parent.childCount
      // With no adapter lastPosition is 0, so the comparison below targets -1 and every child gets
      // a bar.
      val lastPosition = parent.adapter?.itemCount ?: 0
      for (i in 0 until childCount)  {
         val child = parent.getChildAt(i)
         // Compares layout positions, so the bar is skipped only for the child bound to the
         // adapter's final item.
         if (parent.getChildLayoutPosition(child) != lastPosition - 1) {
            c.drawRect(
                  left.toFloat(),
                  child.bottom.toFloat(),
                  right.toFloat(),
                  child.bottom.toFloat() + height,
                  dividerPaint
            )
         }
      }
   }

}
