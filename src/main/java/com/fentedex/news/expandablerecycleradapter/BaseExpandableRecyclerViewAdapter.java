/*
 * Maps a flat list of adapter positions onto groups and their children, and keeps the expansion
 * state in expandedGroups. Subclasses supply the groups by index and create and bind the two kinds
 * of holder. This class walks the groups in order to turn a position into a group and child index,
 * and a group back into a position, so row counts always follow the current expanded set.
 * Expanding or collapsing tells RecyclerView exactly which rows were inserted or removed, and each
 * group row's click listener is set again on every bind.
 */
package com.fentedex.news.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter over groups that expand to show their children. Each group takes one row,
 * followed by one row for each child while it is expanded; a click on a group row toggles it.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.ExpandableGroup<ChildBean>, ChildBean, GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types getItemViewType returns; onCreateViewHolder sends TYPE_GROUP to the
     * group factory and any other type to the child factory.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    /**
     * Membership is decided by GroupBean's equals and hashCode.
     */
    public final Set<GroupBean> expandedGroups = new HashSet<>();

    public abstract int getGroupCount();

    public abstract GroupBean getGroup(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean group, boolean expanded);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean group, ChildBean child);

    /**
     * The default ignores payloads and does a full bind; an override can apply a partial update
     * such as the Boolean that setGroupExpanded sends.
     */
    public void onBindGroupViewHolderWithPayloads(GroupViewHolder holder, GroupBean group, boolean expanded, List payloads) {
        onBindGroupViewHolder(holder, group, expanded);
    }

    public void onBindChildViewHolderWithPayloads(ChildViewHolder holder, GroupBean group, ChildBean child, List payloads) {
        onBindChildViewHolder(holder, group, child);
    }

    /**
     * Routes a child bind to the full variant or the payload variant; a null payload list and an
     * empty one both mean a full bind.
     */
    public void onBindChildViewHolderDispatch(ChildViewHolder holder, GroupBean group, ChildBean child, List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindChildViewHolder(holder, group, child);
        } else {
            onBindChildViewHolderWithPayloads(holder, group, child, payloads);
        }
    }

    public boolean isGroupExpanded(GroupBean group) {
        return expandedGroups.contains(group);
    }

    /** Expands or collapses the group, inserting or removing its child rows. */
    public void setGroupExpanded(GroupBean group, boolean expand) {
        // A group that is not expandable, or is already in the requested state, changes nothing
        // and sends no notification.
        if (!group.isExpandable() || expand == isGroupExpanded(group)) {
            return;
        }
        int position = positionOfGroup(group);
        if (expand) {
            expandedGroups.add(group);
        } else {
            expandedGroups.remove(group);
        }
        // If the group is not among getGroup(0) to getGroup(count - 1), the whole list is
        // refreshed instead of a range.
        if (position < 0) {
            notifyDataSetChanged();
            return;
        }
        // The Boolean payload reaches onBindGroupViewHolderWithPayloads, so the group row can
        // update its indicator without a full rebind.
        notifyItemChanged(position, Boolean.valueOf(expand));
        if (expand) {
            // Child rows sit right after their group row. Example: if group A is expanded with 2
            // children and group B sits at position 3 with 3 children, expanding B inserts
            // positions 4 to 6.
            notifyItemRangeInserted(position + 1, group.getChildCount());
        } else {
            notifyItemRangeRemoved(position + 1, group.getChildCount());
        }
    }

    private int rowCount(GroupBean group) {
        return 1 + (isGroupExpanded(group) ? group.getChildCount() : 0);
    }

    /**
     * Adds up the rows of every group before the match, comparing groups by reference, and returns
     * -1 when the group is absent.
     */
    private int positionOfGroup(GroupBean group) {
        int position = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean g = getGroup(i);
            if (g == group) {
                return position;
            }
            position += rowCount(g);
        }
        return -1;
    }

    /** {group index, child index or -1 for the group row itself} of an adapter position. */
    private int[] locate(int position) {
        // Example: A is expanded with 2 children and B with 3. Position 4 steps past A's row and
        // its two children, leaving 1, then past B's row, leaving 0, so it is child 0 of group 1.
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean group = getGroup(i);
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            if (isGroupExpanded(group)) {
                if (position < group.getChildCount()) {
                    return new int[]{i, position};
                }
                position -= group.getChildCount();
            }
        }
        // Reached when position is at or beyond getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Walks every group on each call, so the count always reflects expandedGroups.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += rowCount(getGroup(i));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        return onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null payloads mean a full bind in the three-argument overload.
        onBindViewHolder(holder, position, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] location = locate(position);
        final GroupBean group = getGroup(location[0]);
        if (location[1] < 0) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            boolean expanded = isGroupExpanded(group);
            if (payloads == null || payloads.isEmpty()) {
                onBindGroupViewHolder(groupHolder, group, expanded);
            } else {
                onBindGroupViewHolderWithPayloads(groupHolder, group, expanded, payloads);
            }
            // Set again on every bind, so the listener always holds the group now at this
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean expand = !isGroupExpanded(group);
                    setGroupExpanded(group, expand);
                    // setGroupExpanded toggles only expandable groups, so only those update the
                    // holder.
                    if (group.isExpandable()) {
                        ((BaseGroupViewHolder) holder).setExpanded(expand);
                    }
                }
            });
        } else {
            onBindChildViewHolderDispatch((ChildViewHolder) holder, group, group.getChildAt(location[1]), payloads);
        }
    }

    /** A group row: it shows whether the group is expanded. */
    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; group holders override it to show the expanded state.
         */
        public void setExpanded(boolean expanded) {
        }
    }

    /** A group with its children in a fixed order. */
    public interface ExpandableGroup<C> {
        int getChildCount();

        C getChildAt(int index);

        boolean isExpandable();
    }
}
