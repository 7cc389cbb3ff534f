/*
 * Callbacks that a drag-and-swipe helper calls on a list adapter.
 */
package ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    /**
     * Decides per view holder whether it may be dragged.
     */
    boolean canMove(RecyclerView.ViewHolder viewHolder);

    void onItemDismiss(int position);

    /**
     * Both are adapter positions: where the dragged item was and where it now sits.
     */
    void onItemMove(int fromPosition, int toPosition);
}
