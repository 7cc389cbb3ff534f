/*
 * Binds a live-video article in the news list and handles taps on the item and on its
 * not-interested button. initViews caches the child views and the title's original colors, and
 * bindItemContent fills them from data. onClick reads the article back from the view tags that
 * bindItemContent sets, so a tap does nothing until the item has been bound.
 * createClickReportBuilder builds the report sent on taps, and createReportBuilder builds a
 * separate type "9" report with action "01".
 */
package com.fentedex.news.adapter.holder;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.TimeFormatter;

import java.util.List;

/**
 * The holder listens to both the whole item and the not-interested button, and onClick tells them
 * apart by view id.
 */
public class YoutubeLiveViewHolder extends BaseViewHolder<ListArticle>
        implements View.OnClickListener {
    /**
     * 文章标题
     */
    public TextView titleText;
    /**
     * 文章缩略图
     */
    public CircleImageView picImage;
    /**
     * 直播状态icon+时间 layout
     */
    public View liveContainer;
    /**
     * 直播状态
     */
    public TextView liveStatusText;
    /**
     * 文章来源文字
     */
    public TextView sourceText;
    /**
     * 文章发布时间
     */
    public TextView publishTimeText;
    /**
     * 文章评论ICON
     */
    public View commentIcon;
    /**
     * 评论数量
     */
    public TextView commentNumText;

    public ImageView notInterestButton;

    /**
     * Keeps the title's colors from the layout, so an unclicked item can get them back after the
     * holder showed a clicked one.
     */
    private ColorStateList titleTextColors;

    public YoutubeLiveViewHolder(@NonNull FragmentActivity activity,
                                 @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        titleText = itemView.findViewById(R.id.tv_title);
        titleTextColors = titleText.getTextColors();
        picImage = itemView.findViewById(R.id.iv_pic);
        liveContainer = itemView.findViewById(R.id.live_container);
        liveStatusText = itemView.findViewById(R.id.tv_live_status);
        sourceText = itemView.findViewById(R.id.source);
        publishTimeText = itemView.findViewById(R.id.publish_time);
        commentIcon = itemView.findViewById(R.id.comment_pic);
        commentNumText = itemView.findViewById(R.id.comment_num);
        notInterestButton = itemView.findViewById(R.id.not_interest);
        // Both clickable views share this holder as listener, so any new clickable view must be
        // handled by id in onClick.
        notInterestButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bindItemContent() {
        ListArticle data = this.data;
        // When data is null nothing is bound, and the views keep what an earlier bind left.
        if (data == null) {
            return;
        }
        // The article is stored as the tag on both clickable views, and onClick reads it back from
        // whichever view was tapped.
        itemView.setTag(data);
        notInterestButton.setTag(data);

        titleText.setText(HashTagTextUtils.prependSubtitle(data, data.title));
        // Clicked articles get the blue_grey color and the alpha set by setViewAlpha; unclicked
        // ones get the saved colors back.
        BaseViewHolder.setViewAlpha(titleText, data.isClicked);
        if (data.isClicked) {
            titleText.setTextColor(itemView.getResources().getColor(R.color.blue_grey));
        } else {
            titleText.setTextColor(titleTextColors);
        }

        List<String> imgUrls = data.imgUrls;
        // Only the first URL is loaded, with ic_default as both placeholder and error image. With
        // no URLs no load starts and the image is left as it was.
        if (imgUrls != null && imgUrls.size() > 0) {
            ImageLoader.load(picImage, data.imgUrls.get(0), null,
                    R.drawable.ic_default, R.drawable.ic_default);
        }

        // The container is shown first so that only the default branch has to hide it.
        liveContainer.setVisibility(View.VISIBLE);
        // Any subStyle other than 11, 12 or 13, for example 0, hides the whole status container.
        switch (data.subStyle) {
            case 11:
                // upcoming: show the scheduled time
                liveContainer.setBackgroundResource(R.drawable.shape_live_bg);
                liveStatusText.setText(TimeFormatter.formatTodayTomorrow(data.postTime));
                break;
            case 12:
                // live now
                liveContainer.setBackgroundResource(R.drawable.shape_live_bg);
                // The status labels are upper-cased at run time from the string resources.
                liveStatusText.setText(BaseApp.getContext().getString(R.string.live).toUpperCase());
                break;
            case 13:
                // live ended
                liveContainer.setBackgroundResource(R.drawable.shape_live_end_bg);
                liveStatusText.setText(BaseApp.getContext().getString(R.string.end).toUpperCase());
                break;
            default:
                liveContainer.setVisibility(View.GONE);
                break;
        }

        // With no publisher, the source line is hidden.
        if (data.publisher != null) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(data.publisher.name);
        } else {
            sourceText.setVisibility(View.GONE);
        }

        // An upcoming item outside MainActivity shows an empty publish time, since its badge
        // already shows the formatted postTime. Otherwise the time is formatted with
        // isFollowRecommendSupported as the last flag.
        if (data.subStyle == 11 &&
                !(activity instanceof MainActivity)) {
            publishTimeText.setText("");
        } else {
            publishTimeText.setText(
                    TimeFormatter.formatConditionalTime(data.postTime, true, isFollowRecommendSupported()));
        }

        int commentNum = data.commentNum;
        // A count of 0 hides both the icon and the number; any other count is shown through
        // formatCountK.
        if (commentNum == 0) {
            commentIcon.setVisibility(View.GONE);
            commentNumText.setVisibility(View.GONE);
        } else {
            commentNumText.setText(DisplayFormatter.formatCountK(commentNum));
            commentIcon.setVisibility(View.VISIBLE);
            commentNumText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not used for this view holder.
     */
    @Override
    public final void bindPayloads(int position, AdapterPresenter presenter, @NonNull List<Object> payloads) {

    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        Report.Builder builder = new Report.Builder();
        builder.channel = channelId;
        builder.newsId = data.id;
        builder.sid = data.sid;
        builder.info = data.isOffline ? "offline" : null;
        builder.title = data.title;
        builder.type = "9";
        builder.action = "01";
        builder.refer = getRefer();
        builder.topicId = BaseViewHolder.getSpecialCoverageId(data);
        return builder;
    }

    @Override
    public final Report.Builder createClickReportBuilder(ListArticle data) {
        // Unlike createReportBuilder, this report also carries the short link and uses action
        // "10".
        Report.Builder builder = new Report.Builder();
        builder.channel = channelId;
        builder.sid = data.sid;
        builder.shortLink = data.shortLink;
        boolean isOffline = data.isOffline;
        builder.info = isOffline ? "offline" : null;
        builder.newsId = data.id;
        builder.title = data.title;
        builder.type = "9";
        builder.action = "10";
        // The value sent in info is "Offline" or "Online" according to the article's state.
        builder.info = isOffline ? "Offline" : "Online";
        builder.refer = getRefer();
        builder.topicId = BaseViewHolder.getSpecialCoverageId(data);
        return builder;
    }

    @Override
    public final void onClick(View v) {
        // A view without an article tag ends the click with nothing done.
        ListArticle data = (ListArticle) v.getTag();
        if (data == null) {
            return;
        }
        int id = v.getId();
        // The not-interested button opens ReportActivity and returns before the article is marked
        // clicked or reported.
        if (id == R.id.not_interest) {
            ReportActivity.start(activity, data, channelId, false);
            return;
        }
        // The flag and the title color change now, while the alpha change only appears at the next
        // bind.
        data.isClicked = true;
        FragmentActivity activity = this.activity;
        titleText.setTextColor(v.getResources().getColor(R.color.blue_grey));
        // openShortLink is tried first. Only when it returns false does the code choose between
        // the topic screen and the live player.
        if (!openShortLink(data)) {
            // A non-empty special coverage id opens that topic, unless the host is already
            // SynoLorActivity, in which case the live player opens.
            if (data.specialCoverageVO != null && !TextUtils.isEmpty(data.specialCoverageVO.getId()) &&
                    !(activity instanceof SynoLorActivity)) {
                SynoLorActivity.Launcher.start(activity, data.specialCoverageVO.getId(), data, getRefer());
            } else {
                YoutubeLiveActivity.start(activity, data.id);
            }
        }

        // The click report is submitted on every path past the not-interested check, whichever
        // screen was opened.
        Report.Builder builder = createClickReportBuilder(data);
        androidx.core.os.ReportHelpers.submit(builder);
    }

}
