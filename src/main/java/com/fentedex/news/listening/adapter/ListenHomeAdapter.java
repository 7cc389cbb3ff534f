/*
 * Turns the presenter's list of BaseData items into the rows of the listening home screen, with
 * one kind of row per item type. getItemViewType reads the type of the item at a position.
 * onCreateViewHolder maps that type to one of five layouts and holder classes, and
 * onBindViewHolder hands the same item to the holder that was created. The adapter keeps no copy
 * of the data: each call reads presenter.getDataList() again, so the presenter's list must match
 * what the RecyclerView was last notified about.
 */
package com.fentedex.news.listening.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.adapter.hodler.ChannelAuthorsViewHolder;
import com.fentedex.news.listening.adapter.hodler.ListenBaseViewHolder;
import com.fentedex.news.listening.adapter.hodler.ListenChannelViewHolder;
import com.fentedex.news.listening.adapter.hodler.ListenTitleViewHolder;
import com.fentedex.news.listening.adapter.hodler.SubscribedViewHolder;
import com.fentedex.news.listening.adapter.hodler.YouMayLikeViewHolder;
import com.fentedex.news.listening.contract.ListenHomeContract;
import com.galviza.news.more.ke.R;

import java.util.List;

/**
 * Shows a different view for each data type in the presenter's data list.
 */
public class ListenHomeAdapter extends RecyclerView.Adapter {

    public final Fragment fragment;

    public final Activity activity;

    /**
     * This is the only source of the rows: the count, the types and the bound items are all read
     * from its data list when needed.
     */
    public final ListenHomeContract.Presenter presenter;

    public ListenHomeAdapter(FragmentActivity activity, Fragment fragment, ListenHomeContract.Presenter presenter) {
        this.activity = activity;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by position on every bind, so a rebind after the presenter's list
        // changes shows the current item.
        List<BaseData> data = presenter.getDataList();
        BaseData baseData = data.get(position);
        ((ListenBaseViewHolder) holder).bind(baseData);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListenBaseViewHolder holder;
        // viewType is whatever getItemViewType returned, which is BaseData.getType(). For example,
        // an item of type 3 gets a YouMayLikeViewHolder built on list_listen_you_may_like. Each
        // holder receives this adapter's activity and fragment.
        switch (viewType) {
            case 1:
                View channelView = ViewHelpers.inflate(parent, R.layout.list_listen_channel, parent, false);
                holder = new ListenChannelViewHolder(activity, channelView, fragment);
                break;
            case 2:
                View subscribedView = ViewHelpers.inflate(parent, R.layout.list_listen_subscribed, parent, false);
                holder = new SubscribedViewHolder(activity, subscribedView, fragment);
                break;
            case 3:
                View youMayLikeView = ViewHelpers.inflate(parent, R.layout.list_listen_you_may_like, parent, false);
                holder = new YouMayLikeViewHolder(activity, youMayLikeView, fragment);
                break;
            case 4:
                View channelAuthorView = ViewHelpers.inflate(parent, R.layout.list_listen_channel_authors, parent, false);
                holder = new ChannelAuthorsViewHolder(activity, channelAuthorView, fragment);
                break;
            case 5:
                View listenTitleView = ViewHelpers.inflate(parent, R.layout.list_listen_title, parent, false);
                holder = new ListenTitleViewHolder(activity, listenTitleView, fragment);
                break;
            default:
                // Any type outside 1 to 5 ends here, so a new item type needs its own case before
                // it can appear in the list.
                throw new RuntimeException("Error View type: " + viewType);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return presenter.getDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        List<BaseData> data = presenter.getDataList();
        BaseData baseData = data.get(position);
        return baseData.getType();
    }

}
