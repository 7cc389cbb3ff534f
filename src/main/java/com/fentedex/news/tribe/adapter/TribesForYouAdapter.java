/*
 * Renders recommended tribes as tribes_for_you_item cards: a logo with a colour strip, an optional
 * background, name, description, member count, a join button and up to three hot images. The
 * adapter only creates holders and delegates every bind to MyViewHolder.bind, handing the report
 * source to each holder when it is created. The logo loads through Glide into TribeLogoTarget,
 * which checks the view tag set during bind before using the bitmap. Full binds submit a report;
 * payload binds redraw the card without one.
 */
package com.fentedex.news.tribe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.concurrent.futures.ViewHelpers;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.HotImage;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.activity.ChannelClickListener;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.widget.FollowButton;
import com.bumptech.glide.Glide;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayFormatter;

/**
 * @desc : TribesForYouPage Adapter
 */
public class TribesForYouAdapter extends RecyclerView.Adapter {

    /**
     * The report "from" value. It is handed to every holder so that the holder's reports carry it.
     */
    public final String source;
    public final List<TribeInfo> tribes;

    public TribesForYouAdapter(final List<TribeInfo> tribes, final String source) {
        this.tribes = tribes;
        this.source = source;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final AppCompatImageView logoView;
        public final AppCompatImageView bgView;
        public final View colorView;
        public final TextView nameView;
        public final TextView detailView;
        public final TextView membersView;
        public final FollowButton followButton;
        public final ViewGroup tribeContainer;
        public final ViewGroup discoverContainer;
        public final String source;
        /**
         * Holds only the hot image views that exist in the inflated layout, in order from iv_hot1
         * to iv_hot3. bind pairs hot images with views by their index in this list.
         */
        public final ArrayList<ImageView> hotImageViews;

        public MyViewHolder(@NonNull View itemView, String source) {
            super(itemView);
            this.source = source;
            colorView = itemView.findViewById(R.id.view_color);
            logoView = itemView.findViewById(R.id.iv_logo);
            bgView = itemView.findViewById(R.id.iv_bg);
            nameView = itemView.findViewById(R.id.tv_name);
            detailView = itemView.findViewById(R.id.tv_detail);
            membersView = itemView.findViewById(R.id.tv_members);
            followButton = itemView.findViewById(R.id.followButton);
            tribeContainer = itemView.findViewById(R.id.tribe_container);
            discoverContainer = itemView.findViewById(R.id.discover_container);
            // Join button labels are set once per holder, since the text does not depend on the
            // tribe.
            followButton.setFollowingString(BaseApp.getAppContext().getString(R.string.joined), BaseApp.getAppContext().getString(R.string.join));

            ImageView hotImageView1 = itemView.findViewById(R.id.iv_hot1);
            ImageView hotImageView2 = itemView.findViewById(R.id.iv_hot2);
            ImageView hotImageView3 = itemView.findViewById(R.id.iv_hot3);

            hotImageViews = new ArrayList<>();
            if (hotImageView1 != null)
                hotImageViews.add(hotImageView1);

            if (hotImageView2 != null)
                hotImageViews.add(hotImageView2);

            if (hotImageView3 != null)
                hotImageViews.add(hotImageView3);
        }

        /**
         * Resets all views, then fills them from tribes.get(position). isReport decides whether
         * this bind submits a report.
         */
        public void bind(int position, final List<TribeInfo> tribes, boolean isReport) {
            colorView.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.tribe_bg_color_default));
            logoView.setImageResource(R.drawable.ic_follow_default);
            nameView.setText("");
            detailView.setText("");
            membersView.setText("");
            //背景图片先隐藏
            bgView.setVisibility(View.GONE);
            discoverContainer.setVisibility(View.GONE);

            //默认的热门图
            for (ImageView hotImageView : hotImageViews) {
                hotImageView.setImageResource(R.drawable.ic_default);
            }

            // An empty list or an out-of-range position leaves the card in its reset state. A null
            // entry returns right after the containers are set, which also keeps the card reset.
            if (null != tribes && tribes.size() != 0 && position >= 0 && position < tribes.size()) {
                tribeContainer.setVisibility(View.VISIBLE);
                discoverContainer.setVisibility(View.GONE);
                TribeInfo info = tribes.get(position);
                if (null == info) return;
                //上报
                if (isReport) {
                    // A report with type "11", action "01" and addition "tribes_for_you" for this
                    // tribe, submitted through ReportHelpers.submit.
                    Report.Builder builder = new Report.Builder();
                    builder.from = source;
                    builder.id = info.id;
                    builder.type = "11";
                    builder.action = "01";
                    builder.addition = "tribes_for_you";
                    ReportHelpers.submit(builder);
                }

                if (!TextUtils.isEmpty(info.logo)) {
                    // The logo URL tags both views before the async load starts. TribeLogoTarget
                    // applies its bitmap only while logoView's tag still equals this tribe's logo,
                    // so a load that finishes after the holder was rebound to another tribe is
                    // dropped.
                    logoView.setTag(info.logo);
                    colorView.setTag(info.logo);
                    // Loaded as a Bitmap so that the target can also derive a Palette from it.
                    Glide.with(itemView.getContext()).asBitmap().load(info.logo).into(new TribeLogoTarget(this, info));
                }

                if (!TextUtils.isEmpty(info.background)) {
                    // The background is shown only for a non-empty URL; otherwise it stays GONE
                    // from the reset.
                    bgView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(itemView.getContext(), info.background, bgView, R.drawable.shape_bg_tribe_default, R.drawable.shape_bg_tribe_default);
                }

                nameView.setText(info.name);
                detailView.setText(info.description);

                //成员数至少10个
                if (info.members >= 10) {
                    // The member line is shown only from 10 members up. With 9 members it is
                    // hidden; with 1500, the count passes through formatCountK into x_members.
                    membersView.setText(BaseApp.getAppContext().getString(R.string.x_members, DisplayFormatter.formatCountK(info.members)));
                    membersView.setVisibility(View.VISIBLE);
                } else {
                    membersView.setText("");
                    membersView.setVisibility(View.GONE);
                }
                // The join state is set before the listener is attached. TribeFollowListener
                // receives this holder and the tribe.
                followButton.setFollowed(info.isJoined);
                followButton.setFollowListener(new app.tribe.TribeFollowListener(this, info), true);

                itemView.setOnClickListener(new ChannelClickListener(2, this, info));

                //设置热门图
                List<HotImage> hotImages = info.hotImages;
                if (hotImages != null && !hotImages.isEmpty()) {
                    // Pairs views with images by index. With three views and two hot images, views
                    // 0 and 1 load the URLs and view 2 gets ic_default. Images beyond the number
                    // of views are ignored.
                    for (int i = 0; i < hotImageViews.size(); i++) {
                        if (i < hotImages.size()) {
                            ImageLoader.loadImage(BaseApp.getAppContext(), hotImages.get(i).imageUrl, hotImageViews.get(i), R.drawable.ic_follow_default, R.drawable.ic_follow_default);
                        } else {
                            hotImageViews.get(i).setImageResource(R.drawable.ic_default);
                        }
                    }
                } else {
                    //默认的热门图
                    for (ImageView hotImageView : hotImageViews) {
                        hotImageView.setImageResource(R.drawable.ic_default);
                    }
                }
            }
        }

        /**
         * Submits a report with action "10", opens TribeHomePageActivity for the tribe id, then
         * submits a second report with action "open_tribe_page", which carries no "from" value.
         */
        public void openTribePage(TribeInfo info) {
            Report.Builder builder = new Report.Builder();
            builder.from = source;
            builder.id = info.id;
            builder.type = "11";
            builder.action = "10";
            builder.addition = "tribes_for_you";
            ReportUtils.report(builder.build());

            TribeHomePageActivity.start(itemView.getContext(), info.id);
            Report.Builder openBuilder = new Report.Builder();
            openBuilder.id = info.id;
            openBuilder.type = "11";
            openBuilder.action = "open_tribe_page";
            openBuilder.addition = "tribes_for_you";
            ReportUtils.report(openBuilder.build());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero cards.
        if (tribes != null && tribes.size() != 0) {
            return tribes.size();
        } else {
            return 0;
        }
    }

    /**
     * Binds with reporting on.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).bind(position, tribes, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = ViewHelpers.inflate(parent, R.layout.tribes_for_you_item, parent, false);
        return new MyViewHolder(view, source);
    }

    /**
     * RecyclerView binds through this payload overload. An empty payload list means a full bind,
     * which reports. Any payload means a partial refresh, which redraws the card without
     * submitting the report again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (payloads.isEmpty()) {
            myViewHolder.bind(position, tribes, true);
        } else {
            myViewHolder.bind(position, tribes, false);
        }
    }
}
