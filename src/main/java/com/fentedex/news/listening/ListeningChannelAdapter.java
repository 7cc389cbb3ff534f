/*
 * The row is fed from the public items list, which starts empty and is filled from outside. The
 * item count always follows that list's size, so whoever changes the list must also notify the
 * adapter. Each holder also carries the adapter's activity.
 */
package com.fentedex.news.listening;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.ViewHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.ListItemClickListener;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.listening.ListeningChannel;

/** The listening channels row of the news list: one icon and name a channel, a tap opens it. */
public class ListeningChannelAdapter extends RecyclerView.Adapter<ListeningChannelAdapter.ChannelViewHolder> {

    public final Fragment fragment;
    public final FragmentActivity activity;
    public final List<ListeningChannel> items = new ArrayList<>();

    public ListeningChannelAdapter(Fragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new ChannelViewHolder(ViewHelpers.inflate(parent, R.layout.list_listen_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        ListeningChannel channel = items.get(position);
        // The same default drawable fills both fallback slots of the loader.
        ImageLoader.load(holder.icon.getContext(), channel.iconUrl, holder.icon,
                R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        holder.name.setText(channel.displayName);
        // A new listener is set on every bind because holders are recycled. It captures the
        // channel at this position, so a tap on a reused row opens the channel the row now shows.
        holder.itemView.setOnClickListener(new ListItemClickListener(1, holder, channel));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Read from the outer adapter when the holder is created.
         */
        public final FragmentActivity activity = ListeningChannelAdapter.this.activity;
        public final ImageView icon;
        public final TextView name;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_channel_icon);
            name = itemView.findViewById(R.id.tv_chanel_name);
        }
    }
}
