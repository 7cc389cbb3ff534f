/*
 * Lets the user reorder channels by dragging up or down, keeping ChannelListAdapter's list, the
 * stored order and the chosen channel in step. Each onMove swaps two list entries, tells the
 * adapter, saves the list and then finds the chosen channel's new index by its id. Adapter
 * positions are one ahead of list indices.
 */
package com.fentedex.news.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;

import java.util.ArrayList;
import java.util.Collections;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ChannelListAdapter adapter;

    public ItemTouchCallback(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging never starts on long press; it has to be started elsewhere through
        // ItemTouchHelper.startDrag.
        return false;
    }

    // 设置可触摸移动的方向
    // 只需要上下拖动，所以设置的拖动方向只有：上 下。
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    // 不需要实现该方法
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    // 主要是实现拖动逻辑
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // 不同的type之间不允许拖动
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }

        // Positions are shifted down by one to index the list. For example, src 3 and target 2
        // swap list indices 2 and 1, and if the chosen channel was at index 1, the search below
        // finds it at index 2.
        int src = srcHolder.getAdapterPosition();
        int target = targetHolder.getAdapterPosition();
        ArrayList<ChannelData> list = adapter.channelItems;

        // A locked target stops the swap but still returns true, leaving the list and the chosen
        // channel unchanged.
        if(list.get(target - 1).lock){
            return true;
        }

        // The chosen channel's id is taken before the swap, so the channel can be found again
        // after it moves.
        String curId = list.get(adapter.chosenPosition).channelId;

        // 在数据源中实现更改
        Collections.swap(list, src - 1, target - 1);
        // 在列表中实现更改
        adapter.notifyItemMoved(src, target);

        ChannelItem.setChannelItems(list);

        // 保存修改后的现在选中 channel
        boolean isExist = false;
        // Only the first adapter.showCount entries are searched for the chosen id.
        for (int i = 0; i < adapter.showCount; i++) {
            if (list.get(i).channelId.equals(curId)) {
                isExist = true;
                adapter.chosenPosition = i;
                ChannelItem.setChosenChannel(i);
                break;
            }
        }

        // 找不到当前选中的 channel 时，重置为第一个
        if (!isExist) {
            // Also covers the chosen channel having moved to index showCount or beyond.
            adapter.chosenPosition = 0;
            ChannelItem.setChosenChannel(0);
        }
        return true;
    }
}
