/*
 * Binds a text-only article row: title, publisher name and logo, relative post time and comment
 * count. bindItemContent stores the article as the tag of both the row and the not-interest
 * button, and onClick reads it back from whichever view was tapped, so a click refers to the
 * article last bound. A tap on the not-interest button opens ReportActivity; any other tap marks
 * the article clicked, greys its title and passes it to onItemClick.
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

import app.util.DisplayFormatter;
import app.util.TimeFormatter;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.detailmore.ReportActivity;
import com.galviza.news.more.ke.R;

import java.util.List;

public class TextViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener {
    public TextView title;
    public TextView source;
    public ImageView logoImage;
    public TextView publishTime;
    public TextView commentNum;
    public View commentPic;
    public ImageView notInterestButton;
    /**
     * The title's original colors, captured once in initViews so an unclicked article can restore
     * them after the holder has shown a clicked one.
     */
    public ColorStateList titleColors;

    public TextViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        title = (TextView) itemView.findViewById(R.id.title);
        titleColors = title.getTextColors();
        source = (TextView) itemView.findViewById(R.id.source);
        logoImage = itemView.findViewById(R.id.logo_img);
        publishTime = (TextView) itemView.findViewById(R.id.publish_time);
        commentPic = itemView.findViewById(R.id.comment_pic);
        commentNum = (TextView) itemView.findViewById(R.id.comment_num);
        notInterestButton = itemView.findViewById(R.id.not_interest);
        // The holder handles both clicks itself; onClick tells them apart by view id.
        notInterestButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bindPayloads(int position, @NonNull AdapterPresenter adapterClicks, List<Object> payloads) {

    }

    @Override
    public final void bindItemContent() {
        ListArticle article = data;
        itemView.setTag(article);
        notInterestButton.setTag(article);
        String titleTranslation = BaseViewHolder.getTitleForAbTest(article);
        CharSequence prependSubtitle = HashTagTextUtils.prependSubtitle(article, titleTranslation);
        title.setText(prependSubtitle);
        // Clicked state is reapplied on every bind, because a recycled view may still carry the
        // grey color of a previous article.
        BaseViewHolder.setViewAlpha(title, article.isClicked);
        title.setTextColor(article.isClicked ? ColorStateList.valueOf(title.getResources().getColor(R.color.blue_grey)) : titleColors);
        // Without a publisher both the name and the logo are hidden; with one, the logo stays
        // visible only if its URL is non-empty and is otherwise set to GONE.
        if (article.publisher == null) {
            source.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
        } else {
            source.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            source.setMaxWidth(com.google.android.gms.iid.b_2.f(source.getContext(), 120));
            source.setText(article.publisher.name);
            //logo
            if (!TextUtils.isEmpty(article.publisher.logo)) {
                logoImage.setVisibility(View.VISIBLE);
                ImageLoader.load(logoImage, article.publisher.logo, null, R.drawable.ic_default, R.drawable.ic_default);
            } else {
                logoImage.setVisibility(View.GONE);
            }
        }
        publishTime.setText(TimeFormatter.formatConditionalTime(article.postTime, true, isFollowRecommendSupported()));
        // The count text is set even when it is zero; the check below then hides it together with
        // its icon, e.g. 0 hides both and 3 shows both.
        commentNum.setText(DisplayFormatter.formatCountK(article.commentNum));
        if (article.commentNum == 0) {
            commentPic.setVisibility(View.GONE);
            commentNum.setVisibility(View.GONE);
        } else {
            commentPic.setVisibility(View.VISIBLE);
            commentNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        ListArticle articleData = (ListArticle) v.getTag();
        if (v.getId() == R.id.not_interest) {
            ReportActivity.start(activity, articleData, channelId, false);
        } else {
            // Writing the flag into the model keeps the title grey when this row is bound again
            // later.
            articleData.isClicked = true;
            title.setTextColor(publishTime.getResources().getColor(R.color.blue_grey));
            onItemClick(articleData);
        }
    }
}
