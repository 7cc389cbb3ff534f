/*
 * Drag rules for the photo list of a post: items the adapter accepts through canMove can be
 * dragged in any direction, swiping gets no flags, and the held item is enlarged while dragged.
 * onMove passes a move to the adapter only when the target position is movable as well, so fixed
 * items never change place by having another item dropped onto them.
 */
package com.news.publication.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.news.publication.adapter.PostPhotosAdapter;

import ui.recycler.ItemTouchHelperAdapter;

public class MyCallBack extends ItemTouchHelper.Callback {
    public final ItemTouchHelperAdapter adapter;

    public MyCallBack(PostPhotosAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 用于设置支持滑动的方向
     */
    @Override
    public final int getMovementFlags(RecyclerView recycleView, RecyclerView.ViewHolder viewHolder) {
        // Items the adapter refuses get neither drag nor swipe flags.
        if (!adapter.canMove(viewHolder)) {
            return makeMovementFlags(0, 0);
        } else {
            //拖拽
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //侧滑删除
            int swipeFlags = 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    //移动的时候回调
    @Override
    public final boolean onMove(RecyclerView recycleView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Returning false leaves both items in place when the target cannot move.
        if (adapter.canMove(target)) {
            adapter.onItemMove(fromPosition, toPosition);
            return true;
        }

        return false;
    }

    //侧滑删除之后会回调，回调给外面
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final int fromPosition = viewHolder.getAdapterPosition();

        // -1 is RecyclerView's no-position value for a holder no longer bound to the adapter.
        if (fromPosition != -1) {
            adapter.onItemDismiss(fromPosition);
        }
    }

    /**
     * 当长按选中item的时候（拖拽开始的时候）调用
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        //这里做一个缩放效果
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && viewHolder != null) {
            // Scaled to 1.1 only for drags; clearView restores 1.0 when the gesture ends.
            viewHolder.itemView.setScaleX(1.1f);
            viewHolder.itemView.setScaleY(1.1f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public final void clearView(RecyclerView recycleView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recycleView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);

    }

}
