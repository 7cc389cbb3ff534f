/*
 * Abstract base for an expandable RecyclerView adapter that adds a check state to groups and
 * children. Group and child view holders both implement Checkable, which exposes a possibly null
 * clickable view and a method to redraw the check state. A full group bind attaches a fresh click
 * listener to that view. A payload bind that carries a null entry only recomputes the group from
 * its children and redraws, leaving the listener in place.
 */
package com.fentedex.news.expandablerecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

public abstract class BaseCheckableExpandableRecyclerViewAdapter<GroupBean extends BaseCheckableExpandableRecyclerViewAdapter.CheckableGroup<ChildBean>, ChildBean, GroupViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableGroupViewHolder, ChildViewHolder extends BaseCheckableExpandableRecyclerViewAdapter.BaseCheckableChildViewHolder>
        extends BaseExpandableRecyclerViewAdapter {

    public static void checkGroupChildren(CheckableGroup mCheckableGroup) {
        if (!mCheckableGroup.isExpandable()) {
            throw null;
        }
        Iterator iterator = mCheckableGroup.getChildren().iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }

    @Override // com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter
    public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, BaseExpandableRecyclerViewAdapter.ExpandableGroup group, Object obj) {
        BaseCheckableChildViewHolder baseCheckableChildViewHolder = (BaseCheckableChildViewHolder) viewHolder;
        CheckableGroup checkableGroup = (CheckableGroup) group;
        throw null;
    }

    @Override // com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter
    public final void onBindChildViewHolderDispatch(RecyclerView.ViewHolder viewHolder, BaseExpandableRecyclerViewAdapter.ExpandableGroup group, Object obj, List list) {
        onBindChildViewHolderWithPayloads((BaseCheckableChildViewHolder) viewHolder, (CheckableGroup) group, obj, list);
        throw null;
    }

    @Override // com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter
    public final void onBindChildViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, BaseExpandableRecyclerViewAdapter.ExpandableGroup group, Object obj, List list) {
        BaseCheckableChildViewHolder baseCheckableChildViewHolder = (BaseCheckableChildViewHolder) viewHolder;
        CheckableGroup checkableGroup = (CheckableGroup) group;
        if (list == null || list.size() == 0) {
            throw null;
        } else if (list.contains(null)) {
            throw null;
        }
    }

    @Override // com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter
    public final void onBindGroupViewHolder(BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder baseGroupViewHolder, BaseExpandableRecyclerViewAdapter.ExpandableGroup group, boolean expanded) {
        BaseCheckableGroupViewHolder baseCheckableGroupViewHolder = (BaseCheckableGroupViewHolder) baseGroupViewHolder;
        CheckableGroup checkableGroup = (CheckableGroup) group;
        // Holders without a checkable view get no listener. A new listener is made on each bind,
        // holding the current group and holder, so a recycled holder never acts on the group it
        // showed before.
        if (baseCheckableGroupViewHolder.getCheckableView() != null) {
            baseCheckableGroupViewHolder.getCheckableView().setOnClickListener(new CheckableGroupClickListener(this, checkableGroup, baseCheckableGroupViewHolder));
        }
    }

    @Override // com.fentedex.news.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter
    public final void onBindGroupViewHolderWithPayloads(BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder baseGroupViewHolder, BaseExpandableRecyclerViewAdapter.ExpandableGroup group, boolean expanded, List list) {
        BaseCheckableGroupViewHolder baseCheckableGroupViewHolder = (BaseCheckableGroupViewHolder) baseGroupViewHolder;
        CheckableGroup checkableGroup = (CheckableGroup) group;
        // An empty or null payload list means a full bind and repeats the work of
        // onBindGroupViewHolder. Any payload list without a null entry changes nothing here.
        if (list == null || list.size() == 0) {
            if (baseCheckableGroupViewHolder.getCheckableView() != null) {
                baseCheckableGroupViewHolder.getCheckableView().setOnClickListener(new CheckableGroupClickListener(this, checkableGroup, baseCheckableGroupViewHolder));
            }
        } else if (list.contains(null)) {
            checkGroupChildren(checkableGroup);
            baseCheckableGroupViewHolder.refreshCheckState();
        }
    }

    /**
     * Implemented by both holder types. getCheckableView may return null, which the group bind
     * methods check before attaching a listener.
     */
    public interface Checkable {
        View getCheckableView();

        void refreshCheckState();
    }

    public static abstract class BaseCheckableGroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder implements Checkable {
        protected BaseCheckableGroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class BaseCheckableChildViewHolder extends RecyclerView.ViewHolder implements Checkable {
        protected BaseCheckableChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * getChildren supplies the items that checkGroupChildren walks to set the group's state.
     */
    public interface CheckableGroup<ChildItem> extends BaseExpandableRecyclerViewAdapter.ExpandableGroup<ChildItem> {
        List<ChildItem> getChildren();
    }
}
