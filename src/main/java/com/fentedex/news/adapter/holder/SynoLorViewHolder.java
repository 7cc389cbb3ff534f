/*
 * Shows the special-coverage entry of a ListArticle: the coverage title and first thumbnail, the
 * article's publish time and comment count, and a not-interested button. The row and the button
 * both carry the coverage bean as their view tag, which onClick reads back. Exposure and click
 * report builders are returned only when the article has coverage data; otherwise both return
 * null. A row tap first tries the article's short link, launches the coverage screen only if that
 * did not open, and then sends the click report.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.SpecialCoverageVOBean;
import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.synolor.SynoLorActivity;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.TimeFormatter;

import java.util.List;

public class SynoLorViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener {

    public TextView titleText;
    public TextView commentNumText;
    public TextView publishTimeText;
    public View commentIconView;
    public ImageView picView;
    public ImageView notInterestView;

    public SynoLorViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int extra, AdapterPresenter presenter, List<Object> payloads) {

    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle item) {
        if (item.specialCoverageVO != null) {
            Report.Builder builder = new Report.Builder();
            builder.channel = channelId;
            builder.sid = item.sid;
            // Offline articles get mode "offline"; online ones leave mode null.
            builder.mode = item.isOffline? "offline": null;
            builder.id = item.specialCoverageVO.getId();
            builder.name = item.specialCoverageVO.getTitle();
            builder.type = "8";
            builder.action = "01";
            builder.refer = getRefer();
            return builder;
        }

        return null;
    }

    @Override
    public final Report.Builder createClickReportBuilder(ListArticle item) {
        if (item.specialCoverageVO != null) {
            Report.Builder builder = new Report.Builder();
            builder.channel = channelId;
            builder.sid = item.sid;
            builder.link = item.shortLink;
            // A later assignment replaces this mode, so click reports carry a capitalized
            // "Offline" or "Online".
            builder.mode = item.isOffline? "offline": null;
            builder.id = item.specialCoverageVO.getId();
            builder.name = item.specialCoverageVO.getTitle();
            builder.type = "8";
            builder.action = "10";
            builder.mode = item.isOffline ? "Offline" : "Online";
            builder.refer = getRefer();
            return builder;
        }
        return null;
    }

    @Override
    public final void bindItemContent() {
        ListArticle article = data;
        // The local data hides the inherited field and holds the coverage bean, which may be null.
        SpecialCoverageVOBean data = article.specialCoverageVO;

        // The tags are set even when the bean is null, so onClick gets null for an item without
        // coverage, and a recycled row does not keep an old bean.
        itemView.setTag(data);
        notInterestView.setTag(data);

        // The placeholder is set first. picView is never hidden here, so an item without
        // thumbnails keeps the placeholder and whatever visibility the view already had.
        picView.setImageResource(R.drawable.ic_default);
        // The title's alpha depends on whether the article was already clicked.
        setViewAlpha(titleText, article.isClicked);

        //title
        if (data != null) {
            titleText.setText(data.getTitle());

            if (data.getThumbnails() != null && data.getThumbnails().size() > 0) {
                picView.setVisibility(View.VISIBLE);

                // Only the first thumbnail is loaded, and ic_default is passed for both fallback
                // images.
                ImageLoader.loadThumbnail(picView, data.getThumbnails().get(0),
                        null, R.drawable.ic_default, R.drawable.ic_default);
            }
        }
        publishTimeText.setText(TimeFormatter.formatConditionalTime(article.postTime, false, isFollowRecommendSupported()));
        commentNumText.setText(DisplayFormatter.formatCountK(article.commentNum));

        // A zero comment count hides both the icon and the number; any other count shows both.
        if (article.commentNum == 0) {
            commentIconView.setVisibility(View.GONE);
            commentNumText.setVisibility(View.GONE);
        } else {
            commentIconView.setVisibility(View.VISIBLE);
            commentNumText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        titleText = itemView.findViewById(R.id.title);
        picView = itemView.findViewById(R.id.pic);
        publishTimeText = itemView.findViewById(R.id.publish_time);
        commentIconView = itemView.findViewById(R.id.comment_pic);
        commentNumText = itemView.findViewById(R.id.comment_num);
        notInterestView = itemView.findViewById(R.id.not_interest);

        notInterestView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View v) {
        // The tag may be null when the item has no coverage data, and then no topic screen is
        // launched.
        SpecialCoverageVOBean article = (SpecialCoverageVOBean) v.getTag();

        if (v.getId() == R.id.not_interest) {
            // The not-interested button opens ReportActivity for the article and sends no click
            // report.
            ReportActivity.start(activity, data, channelId, false);
        } else // click item
        {
            // The coverage screen opens only if openShortLink returns false and the tag holds a
            // bean. The click report is sent either way, as long as the article has coverage data.
            if (!openShortLink(data) && article != null) {
                SynoLorActivity.Launcher.start(activity, article.getId(), null, getRefer());
            }

            Report.Builder builder = createClickReportBuilder(data);
            if (builder != null) {
                androidx.core.os.ReportHelpers.submit(builder);
            }
        }
    }
}
