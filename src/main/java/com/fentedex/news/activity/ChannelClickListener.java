/*
 * One listener class serves two row kinds: the type fixed at construction says how holder and data
 * are cast. onClick either starts the channel screen itself or hands the tribe to the holder.
 * Objects that do not match the type cause a ClassCastException on click; unknown types do
 * nothing.
 */
package com.fentedex.news.activity;

import android.content.Intent;
import android.view.View;

import com.fentedex.news.listening.activity.ListenChannelActivity;
import com.fentedex.news.tribe.adapter.TribesForYouAdapter;
import com.fentedex.news.tribe.data.TribeInfo;

import app.listening.ListeningChannel;

/**
 * A tap on a channel-like row; type picks the holder class and what data is.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;
    public final Object data;

    public ChannelClickListener(int type, Object holder, Object data) {
        this.type = type;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1: {
                // A listening channel opens its own list, titled with the channel's display name.
                ListeningChannel channel = (ListeningChannel) data;
                // Started from the clicked view's context; the name and display name travel as
                // string extras under these fixed keys.
                Intent intent = new Intent(v.getContext(), ListenChannelActivity.class);
                intent.putExtra("EXTRA_KEY_LISTEN_CHANNEL_NAME", channel.name);
                intent.putExtra("EXTRA_KEY_LISTEN_CHANNEL_DISPLAY_NAME", channel.displayName);
                v.getContext().startActivity(intent);
                break;
            }
            case 2:
                // A tribe card in "tribes for you" opens that tribe's page.
                ((TribesForYouAdapter.MyViewHolder) holder).openTribePage((TribeInfo) data);
                break;
            default:
                break;
        }
    }
}
