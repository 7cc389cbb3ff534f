/*
 * Drives the explore RecyclerView from an ExplorePresenter. The adapter registers itself on the
 * presenter, reads the row count straight from its items list, and asks getItem for each row's
 * type and data. Each type number picks a layout and a holder subclass, and binding and recycling
 * are passed on to that holder's bindData and recycle.
 */
package com.fentedex.news.explore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.explore.adapter.holder.ExploreBannerViewHolder;
import com.fentedex.news.explore.adapter.holder.ExploreBaseViewHolder;
import com.fentedex.news.explore.adapter.holder.ExploreFollowViewHolder;
import com.fentedex.news.explore.adapter.holder.ExploreModuleViewHolder;
import com.fentedex.news.explore.adapter.holder.ExploreTitleViewHolder;
import com.fentedex.news.explore.contract.ExploreContract;
import com.fentedex.news.explore.presenter.ExplorePresenter;
import com.galviza.news.more.ke.R;

public class ExploreAdapter extends RecyclerView.Adapter {

    public ExploreContract.Presenter presenter;

    /**
     * The presenter must be an ExplorePresenter, because it is cast here to receive a reference
     * back to this adapter; any other Presenter throws ClassCastException.
     */
    public ExploreAdapter(ExploreContract.Presenter presenter) {
        this.presenter = presenter;
        ((ExplorePresenter) this.presenter).adapter = this;
    }

    @Override
    public int getItemCount() {
        // Counts the presenter's items list directly, so getItem is called for every position from
        // 0 up to that size minus one.
        return ((ExplorePresenter) presenter).items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to RecyclerView's default type 0, which has no case in
        // onCreateViewHolder and ends in the exception there.
        if (presenter.getItem(position) != null) {
            return presenter.getItem(position).getType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ExploreBaseViewHolder) holder).bindData(presenter.getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExploreBaseViewHolder holder;

        // Type 1 is a title, 2 a module, 3 a banner and 4 a follow row; each layout is inflated
        // against parent without attaching, since RecyclerView attaches it itself.
        switch (viewType) {
            case 1:
                holder = new ExploreTitleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_title, parent, false)
                );
                break;
            case 2:
                holder = new ExploreModuleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_module, parent, false)
                );
                break;
            case 3:
                holder = new ExploreBannerViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_banner, parent, false)
                );
                break;
            case 4:
                holder = new ExploreFollowViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_follow, parent, false)
                );
                break;
            default:
                throw new RuntimeException("Error View type: " + viewType);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets the holder drop its pending image load before the view is reused for another row.
        super.onViewRecycled(holder);
        ((ExploreBaseViewHolder) holder).recycle();
    }
}
