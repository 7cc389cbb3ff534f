/*
 * Row holding a nested list of listening channels: initViews finds the RecyclerView, and each bind
 * creates a fresh ListeningChannelAdapter, attaches it and fills it with the bound data's
 * channels. Binding with payloads does nothing.
 */
package com.fentedex.news.listening.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listening.ListeningChannel;
import app.listening.ChannelHeaderData;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.holder.BaseViewHolder;
import com.fentedex.news.listening.ListeningChannelAdapter;
import com.galviza.news.more.ke.R;

import java.util.List;

public class ListeningChannelViewHolder extends BaseViewHolder<ChannelHeaderData> {

    public RecyclerView recyclerView;

    public ListeningChannelViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter data, List payload) {

    }

    @Override
    public final void initViews(@NonNull View view){
        recyclerView=view.findViewById(R.id.listening_channel_recycler_view);
    }

    @Override
    public final void bindItemContent() {
        // A new adapter on every bind, so nothing carries over from the row's previous data.
        ListeningChannelAdapter adapter=new ListeningChannelAdapter(fragment,activity);
        recyclerView.setAdapter(adapter);
        List<ListeningChannel> channels=data.channels;
        // If the adapter has no item list, the attached adapter simply stays empty.
        if (adapter.items==null) return;
        adapter.items.clear();
        adapter.items.addAll(channels);
        // Full refresh, since the item list was replaced wholesale.
        adapter.notifyDataSetChanged();
    }
}
