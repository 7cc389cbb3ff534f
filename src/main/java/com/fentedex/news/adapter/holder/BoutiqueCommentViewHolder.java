/*
 * Binds a list article as a featured comment card: commenter name, logo and time, the commented
 * article's title and thumbnail, and the comment text with a rounded label badge in front. Taps on
 * the title, card or whole row go through onClick, which either marks the item read or opens its
 * detail. A title tap sets a flag that createDetailIntent copies into the detail intent and then
 * clears. A follow tap either opens the author page or sends a follow request, and FollowCallback
 * writes its result back into the publisher. bindPayloads either rebinds everything or only
 * refreshes the action bar.
 */
package com.fentedex.news.adapter.holder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.App;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.follow.FollowManager;
import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.widget.BottomActionView;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.FollowButton;
import com.fentedex.news.widget.HeaderImageView;
import com.fentedex.news.widget.RoundedBackgroundSpan;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;
import app.util.TimeFormatter;

import java.util.List;

public class BoutiqueCommentViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener,
        FollowButton.FollowListener {

    public BoutiqueCommentViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    public HeaderImageView logo;

    public ViewGroup authorGroup;

    public TextView nameText;

    public TextView timeText;

    public TextView titleText;
    /**
     * Title colours saved from the layout. Unread items get them back because a recycled holder
     * may still carry the grey read colour.
     */
    public ColorStateList titleColors;

    public TextView newsTitle;

    public CircleImageView avatar;

    /**
     * Set by a title tap and used once by createDetailIntent, which resets it to false.
     */
    public boolean fromBigPictureComment;

    public BottomActionView actionButtons;

    public LinearLayout card;

    @Override
    public final void initViews(@NonNull View itemView) {
        logo = itemView.findViewById(R.id.iv_logo);

        authorGroup = itemView.findViewById(R.id.view_group_author);
        nameText = itemView.findViewById(R.id.tv_name);
        timeText = itemView.findViewById(R.id.tv_time);

        titleText = itemView.findViewById(R.id.tv_title);
        // Must run after titleText is found and before any bind recolours it, so the layout's own
        // colours are what gets saved.
        titleColors = titleText.getTextColors();
        card = itemView.findViewById(R.id.card);
        newsTitle = itemView.findViewById(R.id.newsTitle);
        avatar = itemView.findViewById(R.id.iv_preview);

        actionButtons = itemView.findViewById(R.id.action_buttons);

        logo.setOnClickListener(this);
        authorGroup.setOnClickListener(this);
        titleText.setOnClickListener(this);
        this.itemView.setOnClickListener(this);
        card.setOnClickListener(this);
    }

    @Override
    public final void bindItemContent() {
        // Nothing is bound until the adapter has set data.
        if (data == null) {
            return;
        }

        // Name, logo and time all come from the comment topic, so they are set only when the topic
        // exists.
        if (data.topicVO != null) {
            nameText.setText(data.topicVO.getCommentUserName());

            logo.setPublisher(data.publisher);

            ImageLoader.loadImageWithPlaceholders(logo.getContext(), data.topicVO.getCommentUserLogo(), logo, R.drawable.ic_default, R.drawable.ic_default);

            timeText.setText(TimeFormatter.formatConditionalTime(data.postTime, false, true));
        }

        newsTitle.setText(data.title == null ? "" : data.title);

        // 设置样式
        String preview = data.topicVO == null ? "" : data.topicVO.getComment();
        final int bgColor = Color.parseColor("#ffeff1");
        final int textColor = Color.parseColor("#ff3a4f");
        int defaultValue = App.DEFAULT_VALUE;
        final String labelText = BaseApp.getAppContext().getString(R.string.boutique);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        // The two size arguments, 4 dp and 10 sp, are converted to pixels so the badge follows
        // screen density and the font scale.
        RoundedBackgroundSpan rb = new RoundedBackgroundSpan(DimenUtils.dpToPx(4, BaseApp.getAppContext()), DimenUtils.spToPx(BaseApp.getAppContext(), 10.0F), bgColor, textColor);
        rb.horizontalPadding = DimenUtils.dpToPx(4, BaseApp.getAppContext());
        rb.verticalPadding = DimenUtils.dpToPx(5, BaseApp.getAppContext());
        SpannableString spannableString = new SpannableString(labelText);
        // The span covers only the label, from index 0 to its length. INCLUSIVE_EXCLUSIVE keeps
        // text appended after it unstyled, so the space and the comment look normal.
        spannableString.setSpan(rb, 0, labelText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text reads label, one space, then the comment. With no topic it is just the label
        // and the space.
        sp.append(spannableString).append(" ").append(preview);
        titleText.setText(sp);

        if (TextUtils.isEmpty(titleText.getText())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
        // Read items are dimmed and drawn in blue grey; unread ones get the saved colours back.
        setViewAlpha(titleText, data.isClicked);
        titleText.setTextColor(data.isClicked ? ColorStateList.valueOf(titleText.getResources().getColor(R.color.blue_grey)) : titleColors);

        // The thumbnail is the first image URL. With no images, the default drawable replaces
        // whatever a previous item showed.
        if (!CollectionUtils.isEmpty(data.imgUrls)) {
            ImageLoader.loadImageWithPlaceholders(BaseApp.getAppContext(), data.imgUrls.get(0), avatar, R.drawable.ic_default, R.drawable.ic_default);
        } else {
            avatar.setImageResource(R.drawable.ic_default);
        }

        actionButtons.bindData(data, getRefer(), activity, channelId);
        actionButtons.addActionListener(new CommentListActionListener(BoutiqueCommentViewHolder.this));
    }

    @Override
    public final void onClick(View view) {
        if (data == null) {
            return;
        }
        // Logo and author taps do nothing here. A title or card tap opens the item. Any other
        // registered view, which leaves the row itself, marks the item read and greys the title
        // without opening it.
        switch (view.getId()) {
            case R.id.listen_logo_bg:
            case R.id.card:
                onItemClick(data);
                break;
            case R.id.tv_title:
                this.fromBigPictureComment = true;
                onItemClick(data);
                break;
            case R.id.iv_logo:
            case R.id.view_group_author:
                break;
            default:
                // The read flag lives on the data object, so the dim style survives later rebinds.
                data.isClicked = true;
                titleText.setTextColor(view.getResources().getColor(R.color.blue_grey));
                break;
        }
    }

    @Override
    public final void onFollowClick(FollowButton v) {
        ListArticle data = this.data;
        if (data == null) {
            return;
        }
        // Without a publisher author id there is nothing to follow.
        if (data.publisher == null || TextUtils.isEmpty(data.publisher.authorId)) {
            return;
        }
        // An already followed author opens the author page instead of sending another follow
        // request.
        if (data.publisher.isFollow) {
            PodcastAuthorActivity.start(activity, data.publisher.authorId);
            return;
        }
        FollowLabelData label = new FollowLabelData();
        label.id = data.publisher.authorId;
        label.isFollowed = data.publisher.isFollow;
        label.displayName = label.name = data.publisher.name;
        label.logo = data.publisher.authorLogo;
        label.followType = "Audio";
        // The callback stores the result FollowManager reports in data.publisher.isFollow.
        FollowCallback followCallback = new FollowCallback(data);
        FollowManager.getInstance().requestFollow(label, followCallback);
        loadFollowRecommend(!v.isFollowed());
    }

    @Override
    public final Intent createDetailIntent(ListArticle data) {
        // The title-tap flag goes into the intent and is reset here, so a later card tap opens the
        // detail without it.
        Intent intent = super.createDetailIntent(data);
        intent.putExtra("is_from_big_picture_comment", this.fromBigPictureComment);
        this.fromBigPictureComment = false;
        return intent;
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle data) {
        Report.Builder builder = new Report.Builder();
        builder.title = data.title;
        builder.sid = data.sid;
        builder.progress = data.isOffline ? "offline" : null;
        builder.channelId = channelId;
        builder.itemId = this.data.id;
        builder.followTopics = getSpecialCoverageId(data);
        builder.sourceType = "7";
        builder.action = "01";
        builder.referrer = getRefer();
        return builder;
    }

    @Override
    public final Report.Builder createClickReportBuilder(ListArticle data) {
        Report.Builder builder = new Report.Builder();
        builder.channelId = channelId;
        builder.sid = data.sid;
        builder.top = data.shortLink;
        builder.progress = data.isOffline ? "offline" : null;
        builder.itemId = data.id;
        builder.sourceType = "7";
        builder.referrer = getRefer();
        builder.progress = data.isOffline ? "Offline" : "Online";
        builder.action = "10";
        return builder;
    }

    @Override
    public final void bindPayloads(int index, AdapterPresenter presenter, List<Object> payloads) {
        super.bindPayloads(index, presenter, payloads);
        // Empty payloads mean a full rebind. Otherwise only the first payload is used, and it must
        // be a String action that the action bar applies to its buttons.
        if (CollectionUtils.isEmpty(payloads)) {
            bindItemContent();
        } else {
            String action = (String) payloads.get(0);
            actionButtons.updateStatus(action, data);
        }
    }
}
