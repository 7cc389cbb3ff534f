/*
 * Resolves touch conflicts with its parent. On touch down it stops the parent from intercepting.
 * On each move it hands the gesture back when the list can't scroll horizontally, or when the drag
 * from the down point is mainly vertical and beyond touch slop. Every event is still passed on to
 * RecyclerView's own handling.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FollowListRecyclerView extends RecyclerView {
    /**
     * lastTouchX and lastTouchY track the latest point; only the down point feeds the decision
     * below.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * The system touch slop in px for this display: the drag a move must exceed to count as
     * vertical.
     */
    public final int touchSlop;
    private float downTouchX;
    private float downTouchY;

    public FollowListRecyclerView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FollowListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FollowListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed at down, so the parent can't take it before its direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                downTouchX = lastTouchX;
                downTouchY = lastTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                //当前接触点x坐标
                float x = ev.getX();
                //当前接触点y坐标
                float y = ev.getY();
                //x方向滑动的距离，>0是向左，<0是向右
                float deltaX = downTouchX - x;
                //y方向滑动的距离，>0是向上，<0是向下
                float deltaY = downTouchY - y;
                //x轴方向滑动的绝对值
                float absDeltaX = Math.abs(deltaX);
                //y轴方向滑动的绝对值
                float absDeltaY = Math.abs(deltaY);
                //列表本身无法水平滑动
                if (!canScrollHorizontally(-1) && !canScrollHorizontally(1)) {
                    //允许父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Deltas are measured from the down point, so touchSlop is compared with the
                    // whole drag's movement.
                    if (absDeltaY > absDeltaX && absDeltaY > touchSlop) {
                        //垂直方向滑动距离大于水平方向且超过阈值，判定为上下滑动，交给父控件处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // The move is mostly horizontal or still within slop, so the list keeps
                        // it. E.g. with touchSlop 24, a drag of 30 down and 10 across goes to the
                        // parent, while 20 down and 10 across stays here.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastTouchX = x;
                lastTouchY = y;
            // ACTION_MOVE falls through to here, and this case only breaks.
            case MotionEvent.ACTION_UP:
                break;

        }
        // Runs for every action, so RecyclerView still scrolls and still dispatches to its
        // children.
        return super.dispatchTouchEvent(ev);
    }
}
