/*
 * Adapts a paged list to a RecyclerView and adds one footer row after the items to show loading,
 * failure or no-more-data state. Subclasses supply the item holders, and the footer uses
 * NetworkStateItemViewHolder wired to the retry callback. setNetworkState decides whether the
 * footer exists and sends the matching insert, remove or change notice. getItemCount and
 * getItemViewType both read hasExtraRow, so when the footer is shown it is the last position.
 */
package com.fentedex.news.search.repository.reddit.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.search.repository.reddit.repository.Status
import com.galviza.news.more.ke.R
import app.paging.state.NetworkState

abstract class AbstractLoadingAdapter<T>(
    mDiffer: DiffUtil.ItemCallback<T>,
    val retryCallback: () -> Unit
) : PagedListAdapter<T, RecyclerView.ViewHolder>(mDiffer) {

    /**
     * Read by hasExtraRow and the footer binding; change it through setNetworkState so the list is
     * told when the footer row appears, goes or changes.
     */
    @JvmField
    var networkState: NetworkState? = null

    companion object {
        private const val TYPE_PROGRESS = 1
        private const val TYPE_ITEM = 2
    }

    abstract fun createItemViewHolder(parent: ViewGroup): BaseViewHolder<T>

    /**
     * Item holders are handed on to the typed overload below, which subclasses override to tell
     * their holders.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BaseViewHolder<*>) onViewRecycled(holder as BaseViewHolder<T>)
    }

    open fun onViewRecycled(holder: BaseViewHolder<T>) {
    }

    /**
     * With payloads, the item is bound with them directly; with none, this falls back to the full
     * bind of an item or the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder as BaseViewHolder<T>
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item, payloads)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PROGRESS -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder<T>(view, retryCallback)
            }
            TYPE_ITEM -> createItemViewHolder(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * With 10 paged items and a running state, itemCount is 11, so position 10 is the footer and 0
     * to 9 are items.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Footer presence is measured before and after the field changes. The footer index is
     * super.getItemCount(), the count without the footer. With 10 items, going from null to
     * running inserts position 10, and going back to success removes it. If the row stays but the
     * state differs, only that last row is redrawn.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Null and success both mean no footer; any other state adds one.
     */
    fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.successState
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        onBindViewHolder(holder as BaseViewHolder<T>, position)
    }

    /**
     * Progress bar and hint are shown, and the animation runs, only while running. The error text
     * shows only on failure and the no-more text only at the end of the data.
     */
    fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PROGRESS -> {
                (holder as NetworkStateItemViewHolder<T>).run {
                    progressBar.visibility = if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
                    loadingHintView.visibility = if (networkState?.status == Status.RUNNING) View.VISIBLE else View.GONE
                    if (networkState?.status == Status.RUNNING) {
                        progressBar.startAnima()
                    } else {
                        progressBar.stopAnima()
                    }
                    errorMsgView.visibility = if (networkState?.status == Status.FAILED) View.VISIBLE else View.GONE
                    noMoreView.visibility = if (networkState?.status == Status.NO_MORE_DATA) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            TYPE_ITEM -> {
                // A null item leaves the holder as it was; full binds pass an empty payload list.
                getItem(position)?.let { holder.bind(it, ArrayList()) }
            }
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }
}
