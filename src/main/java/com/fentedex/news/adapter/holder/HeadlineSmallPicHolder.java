/*
 * Shows a headline card that turns to the next article every five seconds. bindItemContent gives
 * the article list to RotateHandler, binds the first article once and posts the first timed
 * message. Each handled message picks the article at msg.what and starts a flip animation whose
 * RotationUpdateListener calls bindArticle partway through, then posts the next message.
 * bindArticle reports each article id once through createReportBuilder. The holder and its handler
 * share the article list, currentIndex and rotateAnimator.
 */
package com.fentedex.news.adapter.holder;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.SpecialCoverageVOBean;
import com.fentedex.news.widget.CircleImageView;
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout;
import com.galviza.news.more.ke.R;

import com.fentedex.common.utils.CollectionUtils;
import app.country.CountryManager;
import app.util.DisplayFormatter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

public class HeadlineSmallPicHolder extends BaseViewHolder<HeadlineBean> {
    public TextView titleView;
    public CircleImageView picView;
    public TextView headlineView;
    /**
     * Position in the article list last picked by RotateHandler.
     */
    public int currentIndex;
    /**
     * Set on the first bind, so the rotation loop and the first article bind happen once per
     * holder. bindArticle also reports only while this is true.
     */
    public boolean autoScrollStarted;
    
    //轮播需要用到
    public ConstraintLayout rotateContainer;
    /**
     * Same view as itemView, so a tap anywhere on the item goes to HeadlineClickListener.
     */
    public View moreView;
    /**
     * Replaced by a new animator on every rotation step.
     */
    public ValueAnimator rotateAnimator;
    public RotateHandler handler;
    //避免重复点
    public final HashSet reportedIds = new HashSet();

    /**
     * Index the rotation wraps back to after the last article.
     */
    public static final int DEFAULT_INDEX = 0;

    public HeadlineSmallPicHolder(@NonNull FragmentActivity hostActivity, @NonNull Fragment hostFragment,
            @NonNull View itemView) {
        super(hostActivity, hostFragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        moreView = itemView;
        titleView = (TextView) this.itemView.findViewById(R.id.tv_title);
        headlineView = (TextView) this.itemView.findViewById(R.id.tv_headline);
        picView = itemView.findViewById(R.id.iv_pic);
        rotateContainer = this.itemView.findViewById(R.id.headline_normal_rotate_container);
        // The handler holds the holder only weakly, so the loop ends once the holder is collected.
        handler = new RotateHandler(this);
    }

    @Override
    public final Report.Builder createReportBuilder(ListArticle article) {
        // Type 20 reports the special coverage's own title and id with source type 8. Type 21
        // reports the article's with 9, and any other type with 0. All use action 01 and referrer
        // headline.
        if (article.getType() == 20) {
            SpecialCoverageVOBean specialCoverageVO = article.specialCoverageVO;
            if (specialCoverageVO == null) {
                // There is no builder without coverage data, so bindArticle submits nothing for
                // such an article.
                return null;
            }
            Report.Builder builder = new Report.Builder();
            builder.title = specialCoverageVO.getTitle();
            builder.sid = article.sid;
            builder.channelId = channelId;
            builder.itemId = specialCoverageVO.getId();
            builder.sourceType = "8";
            builder.action = "01";
            builder.referrer = "headline";
            builder.followTopics = BaseViewHolder.getSpecialCoverageId(article);
            return builder;
            
        } else if (article.getType() == 21) {
            Report.Builder builder = new Report.Builder();
            builder.title = article.title;
            builder.sid = article.sid;
            builder.channelId = channelId;
            builder.itemId = article.id;
            builder.sourceType = "9";
            builder.action = "01";
            builder.referrer = "headline";
            builder.followTopics = BaseViewHolder.getSpecialCoverageId(article);
            return builder;
        } else {
            Report.Builder builder = new Report.Builder();
            builder.title = article.title;
            builder.sid = article.sid;
            builder.channelId = channelId;
            builder.itemId = article.id;
            builder.sourceType = "0";
            builder.action = "01";
            builder.referrer = "headline";
            builder.followTopics = BaseViewHolder.getSpecialCoverageId(article);
            return builder;
        }
    }

    @Override
    public final void bindItemContent() {
        HeadlineBean data = this.data;
        // Refreshed on every bind, so a running loop reads the latest list.
        handler.articles = data.headlines;
        // headlines must hold at least one article, because get(0) runs before any check.
        ListArticle firstArticle = data.headlines.get(0);
        // Only the first bind starts the loop; later binds leave the shown article and the pending
        // message as they are. The first message carries 1, so after 5 seconds the second article
        // turns in.
        if (!autoScrollStarted) {
            autoScrollStarted = true;
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessageDelayed(message, 5000L);
            bindArticle(firstArticle);
        }
        String moreText;
        // Arabic and Swahili put the count in front of the plain more string, so a count of 12
        // gives "12 " followed by it. Other languages format the count into headline_more_count.
        if (TextUtils.equals("ar", CountryManager.getLanguage2()) ||
                TextUtils.equals("sw", CountryManager.getLanguage2())
        ) {
            moreText = data.headlinesCount + " "
                    + DisplayFormatter
                    .getFormattedString(activity, R.string.more);
        } else {
            moreText = DisplayFormatter
                    .getFormattedString(activity, R.string.headline_more_count,
                            data.headlinesCount);
        }
        headlineView.setText(moreText);
        moreView.setOnClickListener(new HeadlineClickListener(this, 0));
        // The exposure listener can only be set when the root view is an ExConstraintLayout.
        if (itemView instanceof ExConstraintLayout) {
            ((ExConstraintLayout) itemView)
                    .setOnVisibilityChangeListener(new HeadlineExposureListener(this, data));
        }
    }

    @Override
    public final void bindPayloads(int adapterPosition, AdapterPresenter presenter,
            List payloads) {
        //DO Nothing
    }

    public final void bindArticle(ListArticle article) {
        // A null article leaves the views and the reports unchanged.
        if (article == null) {
            return;
        }
        if (article.getType() == 20) {
            SpecialCoverageVOBean specialCoverageVO = article.specialCoverageVO;
            if (specialCoverageVO != null) {
                titleView.setText(specialCoverageVO.getTitle());
                // The picture changes only when a first thumbnail exists; otherwise picView keeps
                // the previous image.
                if (specialCoverageVO.getThumbnails() != null && specialCoverageVO.getThumbnails().size() > 0) {
                    ImageLoader.loadImageWithPlaceholders(picView.getContext(),
                            specialCoverageVO.getThumbnails().get(0), picView, R.drawable.ic_default,
                            R.drawable.ic_default);
                }
            }
        } else {
            titleView.setText(article.title);
            if (article.imgUrls != null && article.imgUrls.size() > 0) {
                ImageLoader.loadImageWithPlaceholders(picView.getContext(),
                        article.imgUrls.get(0), picView, R.drawable.ic_default,
                        R.drawable.ic_default);
            }
        }

        //上报触达
        if (autoScrollStarted && !reportedIds.contains(article.id)) {
            // Each id is recorded before the report is sent, so an article is reported at most
            // once per holder, even across rotation rounds. An id whose builder is null still
            // counts as seen.
            reportedIds.add(article.id);
            Report.Builder builder = createReportBuilder(article);
            if (builder != null) {
                ReportHelpers.submit(builder);
            }
        }
    }

    /**
     * Drives the rotation, with msg.what holding the index of the next article to show.
     */
    public static final class RotateHandler extends Handler {

        public List<ListArticle> articles;
        public final WeakReference<HeadlineSmallPicHolder> holderRef;

        public RotateHandler(HeadlineSmallPicHolder holder) {
            this.holderRef = new WeakReference(holder);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the holder is gone or the list is empty, no new message is posted and the loop
            // stops.
            if (holderRef != null && holderRef.get() != null && !CollectionUtils
                    .isEmpty(articles)) {
                HeadlineSmallPicHolder holder = holderRef.get();
                int index;
                // 最新的ListArticle信息
                ListArticle article;
                // 轮播到最后一条,从新一轮开始
                if (msg.what >= articles.size()) {
                    index = DEFAULT_INDEX;
                } else {
                    index = msg.what;
                }
                // With three articles, the messages carry 1, 2 and 3, so articles 1, 2 and then 0
                // are shown, and the next message carries 1 again.
                article = articles.get(index);
                if (article != null) {
                    // Turns the container from 0 through -180 to -360 degrees about the X axis in
                    // one second.
                    holder.rotateAnimator = ValueAnimator
                            .ofFloat(0, -180, -360);
                    holder.rotateAnimator.setDuration(1000);
                    holder.rotateAnimator
                            .setInterpolator(new FastOutSlowInInterpolator());
                    holder.rotateAnimator.addUpdateListener(new RotationUpdateListener(holder, article));
                    holder.rotateAnimator.addListener(new ResetRotationListener(holder));
                    // With the pivot at the left edge and half the picture's height, the turn runs
                    // about a horizontal line through the picture's middle.
                    holder.rotateContainer.setPivotX(0);
                    holder.rotateContainer.setPivotY(holder.picView.getHeight() / 2F);
                    holder.rotateAnimator.start();
                }

                holder.currentIndex = index;

                // The next message is posted even when the article is null, so a null entry is
                // passed over after one interval.
                Message newMsg = Message.obtain();
                newMsg.what = index + 1;
                sendMessageDelayed(newMsg, 5000L);
            }
        }
    }
}
