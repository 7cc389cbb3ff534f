/*
 * Binds a channel row that shows the channel name and up to three author tiles from a
 * ChannelAuthors item, each tile with a logo, a name and a listen count. initView gathers each
 * kind of slot view into parallel lists indexed 0 to 2. It also registers this holder as the click
 * listener for the header, the images and the info blocks. bind clears every slot, fills one slot
 * per follow entry, submits a report for each author it fills, and stores the item in channel.
 * onClick and openAuthor read channel to open the category page or an author page and to send
 * click reports.
 */
package com.fentedex.news.listening.adapter.hodler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.activity.PodCastCategoryActivity;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.listening.data.ChannelAuthors;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.iid.DensityUtils;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;

import app.util.DisplayFormatter;

public class ChannelAuthorsViewHolder extends ListenBaseViewHolder implements View.OnClickListener {

    public View header;
    public TextView title;
    /**
     * These lists are parallel and are filled in slot order 1, 2, 3, so index i in each list
     * refers to the same author tile; bind, onClick and openAuthor all rely on that shared index.
     */
    public ArrayList<AppCompatImageView> imageViews;
    public ArrayList<TextView> titleViews;
    public ArrayList<TextView> listenNumViews;
    public ArrayList<ViewGroup> infoViews;
    public ArrayList<View> viewNumContainers;

    public ChannelAuthorsViewHolder(@NonNull Activity activity, @NonNull View itemView, @NonNull Fragment fragment) {
        super(activity, itemView, fragment);
    }

    @Override
    public final void initView(View v) {
        imageViews = new ArrayList<>();
        titleViews = new ArrayList<>();
        listenNumViews = new ArrayList<>();
        infoViews = new ArrayList<>();
        viewNumContainers = new ArrayList<>();
        title = v.findViewById(R.id.tv_title);
        header = v.findViewById(R.id.view_header);
        imageViews.add(v.findViewById(R.id.image_1));
        imageViews.add(v.findViewById(R.id.image_2));
        imageViews.add(v.findViewById(R.id.image_3));

        titleViews.add(v.findViewById(R.id.tv_title1));
        titleViews.add(v.findViewById(R.id.tv_title2));
        titleViews.add(v.findViewById(R.id.tv_title3));

        listenNumViews.add(v.findViewById(R.id.tv_listen_num1));
        listenNumViews.add(v.findViewById(R.id.tv_listen_num2));
        listenNumViews.add(v.findViewById(R.id.tv_listen_num3));

        infoViews.add(v.findViewById(R.id.info_1));
        infoViews.add(v.findViewById(R.id.info_2));
        infoViews.add(v.findViewById(R.id.info_3));

        viewNumContainers.add(v.findViewById(R.id.view_num_container1));
        viewNumContainers.add(v.findViewById(R.id.view_num_container2));
        viewNumContainers.add(v.findViewById(R.id.view_num_container3));

        // Every view registered here reaches onClick, which tells the header and the tiles apart
        // by view id.
        header.setOnClickListener(this);
        for (AppCompatImageView imageView : imageViews) {
            imageView.setOnClickListener(this);
        }

        for (ViewGroup info : infoViews) {
            info.setOnClickListener(this);
        }
    }

    @Override
    public final void bind(BaseData data) {
        // Holders are reused for different rows, so every slot is cleared first and its info block
        // set INVISIBLE. A slot with no author stays blank but keeps its space in the layout.
        title.setText("");
        for (AppCompatImageView imageView : imageViews) {
            imageView.setImageDrawable(null);
        }

        for (TextView view : titleViews) {
            view.setText("");
        }

        for (TextView view : listenNumViews) {
            view.setText("");
        }

        for (ViewGroup view : infoViews) {
            view.setVisibility(View.INVISIBLE);
        }

        if (data instanceof ChannelAuthors) {
            // Stored for onClick and openAuthor. A later bind with other data hides the row but
            // leaves this field unchanged.
            channel = (ChannelAuthors) data;
            itemView.setVisibility(View.VISIBLE);
            title.setText(channel.channelName);
            if (channel.follows != null) {
                // With five follows, entries 0 to 2 fill the slots and the loop stops when i
                // reaches 3. With two follows, the third slot keeps the cleared state set above.
                for (int i = 0; i < channel.follows.size(); i++) {
                    FollowLabelData labelData = channel.follows.get(i);
                    // only three author slots exist in the layout
                    if (i >= 3) {
                        break;
                    }
                    if (labelData != null) {
                        // The logo is center-cropped with 4 dp rounded corners, and ic_default is
                        // passed for both fallback drawable arguments.
                        ImageLoader.loadTransformed(itemView.getContext(), labelData.logo,
                                imageViews.get(i),
                                R.drawable.ic_default, R.drawable.ic_default,
                                new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4, itemView.getContext())));
                        titleViews.get(i).setText(labelData.getName());
                        listenNumViews.get(i).setText(DisplayFormatter.formatCountKLong(labelData.viewNum));
                        // The count container is hidden when viewNum is zero or negative; for
                        // example, a viewNum of 0 shows no count area at all.
                        viewNumContainers.get(i).setVisibility(labelData.viewNum > 0 ? View.VISIBLE : View.GONE);
                        infoViews.get(i).setVisibility(View.VISIBLE);
                        // An exposure report with eventType "01" is submitted for each author
                        // filled in, on every bind, so rebinding the same row reports those
                        // authors again.
                        Report.Builder builder = new Report.Builder();
                        builder.id = labelData.id;
                        builder.title = labelData.name;
                        builder.channelId = channel.channelId;
                        builder.pageType = "5";
                        builder.eventType = "01";
                        builder.pageName = "listen_podcast";
                        ReportHelpers.submit(builder);
                    } else {
                        // A null entry gets the default image and an invisible info block. It
                        // still uses up its index, so later entries stay in their own slots.
                        imageViews.get(i).setImageResource(R.drawable.ic_default);
                        titleViews.get(i).setText("");
                        listenNumViews.get(i).setText("");
                        infoViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public ChannelAuthors channel;

    @Override
    public final void onClick(View v) {
        // Clicks do nothing until bind has stored a ChannelAuthors item.
        if (channel == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.view_header) {
            // The header opens the category page, passing is_pod_cast as true plus the channel id
            // and name, then sends a click report in which the channel id serves as both id and
            // channelId.
            Intent intent = new Intent(activity, PodCastCategoryActivity.class);
            intent.putExtra("is_pod_cast", true);
            intent.putExtra("channel_id", channel.channelId);
            intent.putExtra("channel_name", channel.channelName);
            activity.startActivity(intent);
            Report.Builder builder = new Report.Builder();
            builder.title = channel.channelName;
            builder.channelId = builder.id = channel.channelId;
            builder.eventType = "button_click";
            builder.pageName = "listen_podcast_more";
            ReportUtils.send(builder.build());
        } else if (i == R.id.image_1 || i == R.id.info_1) {
            openAuthor(0);
        } else if (i == R.id.image_2 || i == R.id.info_2) {
            openAuthor(1);
        } else if (i == R.id.image_3 || i == R.id.info_3) {
            openAuthor(2);
        }
    }

    /**
     * Opens the author page for follows entry index and sends a report with eventType "10". An
     * index at or past the list size, or a null entry, does nothing, so clicking an empty tile has
     * no effect.
     */
    public final void openAuthor(int index) {
        if (channel != null && channel.follows != null && index < channel.follows.size()) {
            FollowLabelData data = channel.follows.get(index);
            if (data != null) {
                PodcastAuthorActivity.start(activity, data.id);
                Report.Builder builder = new Report.Builder();
                builder.id = data.id;
                builder.title = data.name;
                builder.channelId = channel.channelId;
                builder.pageType = "5";
                builder.eventType = "10";
                builder.pageName = "listen_podcast";
                ReportUtils.send(builder.build());
            }
        }
    }
}
