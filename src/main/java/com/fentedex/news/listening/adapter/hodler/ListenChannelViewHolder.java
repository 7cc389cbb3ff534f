/*
 * Shows one listening channel as an icon and a name, and attaches a click listener built from the
 * bound channel. Any other data hides the row.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.activity.ChannelClickListener;
import com.fentedex.news.data.BaseData;
import com.galviza.news.more.ke.R;

import app.listening.ListeningChannel;

public class ListenChannelViewHolder extends ListenBaseViewHolder {
    public AppCompatImageView icon;
    public TextView name;

    public static final int VIEW_TYPE = 0;
    public ListenChannelViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @Override
    public final void initView(View v) {
        icon = v.findViewById(R.id.iv_channel_icon);
        name = v.findViewById(R.id.tv_chanel_name);
    }

    @Override
    public final void bind(BaseData data) {
        if (data instanceof ListeningChannel) {
            ListeningChannel channelData = (ListeningChannel) data;
            // ic_follow_default is passed for both fallback drawable arguments of the image load.
            ImageLoader.load(icon.getContext(), channelData.iconUrl, icon,
                    R.drawable.ic_follow_default, R.drawable.ic_follow_default);
            name.setText(channelData.name);
            // A new listener is created on every bind, so a click on this reused view always
            // refers to the channel bound most recently.
            itemView.setOnClickListener(new ChannelClickListener(1, this, channelData));
            // Set back to VISIBLE because an earlier bind with other data may have hidden this
            // reused view.
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
