/*
 * A click handler bound to one adapter, group and holder. On click it first has the holder refresh
 * its check state, then calls notifyDataSetChanged. That call rebinds every row of the adapter,
 * not only the group's children.
 */
package com.fentedex.news.expandablerecycleradapter;

import android.view.View;

/**
 * Click on a group's checkable view: the holder redraws its check state and the rows below it are
 * bound again, so the children show the group's new state.
 */
public final class CheckableGroupClickListener implements View.OnClickListener {
    /**
     * Raw types let one listener serve any checkable adapter and group without generic parameters.
     */
    public final BaseCheckableExpandableRecyclerViewAdapter adapter;
    public final BaseCheckableExpandableRecyclerViewAdapter.CheckableGroup group;
    public final BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder holder;

    public CheckableGroupClickListener(BaseCheckableExpandableRecyclerViewAdapter adapter,
                                       BaseCheckableExpandableRecyclerViewAdapter.CheckableGroup group,
                                       BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder holder) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.refreshCheckState();
        adapter.notifyDataSetChanged();
    }
}
