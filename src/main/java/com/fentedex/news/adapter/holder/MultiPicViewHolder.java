/*
 * Binds an article row with a title, a strip of three thumbnails, publisher name and logo, publish
 * time and comment count. initViews looks up the views once and saves the title's default colours,
 * and bindItemContent resets and refills them for each article. onClick reads the article back
 * from the clicked view's tag, so bindItemContent must have run first. A tap on the not-interest
 * button opens the report screen; any other row tap marks the article read and forwards it to
 * onItemClick.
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

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.detailmore.ReportActivity;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

import app.util.DisplayFormatter;
import app.util.TimeFormatter;

import java.util.List;

public class MultiPicViewHolder extends BaseViewHolder<ListArticle> implements View.OnClickListener {

    public TextView titleText;
    public View picListContainer;
    public ImageView image1, image2, image3;
    public TextView sourceText, publishTimeText, commentNumText;
    public View commentPicView;
    public ImageView notInterestButton, logoImage;
    /**
     * Default title colours captured in initViews and restored for articles not yet clicked.
     */
    public ColorStateList titleColors;

    public MultiPicViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindPayloads(int position, AdapterPresenter adapterPresenter, List payloads) {
    }

    @Override
    public final void bindItemContent() {
        // Clearing first keeps a recycled row from showing the previous article's thumbnails, both
        // while new ones load and when the new article has too few.
        picListContainer.setVisibility(View.GONE);
        image1.setImageDrawable(null);
        image2.setImageDrawable(null);
        image3.setImageDrawable(null);

        ListArticle article = data;
        // Both tags carry the article, so onClick can recover it from whichever view was tapped.
        itemView.setTag(article);
        notInterestButton.setTag(article);

        String titleForAbTest = getTitleForAbTest(article);
        titleText.setText(HashTagTextUtils.prependSubtitle(article, titleForAbTest));
        setViewAlpha(titleText, article.isClicked);
        // Read articles turn blue-grey, and others get the saved default colours back. This
        // matters when a recycled row last showed a read article.
        titleText.setTextColor(article.isClicked ? ColorStateList.valueOf(titleText.getResources().getColor(R.color.blue_grey)) : titleColors);

        // The strip needs at least three URLs: with two it stays hidden, and with five only the
        // first three are shown.
        if (article.imgUrls != null && article.imgUrls.size() > 2) {
            picListContainer.setVisibility(View.VISIBLE);
            ImageLoader.display(image1, article.imgUrls.get(0), null, R.drawable.ic_default, R.drawable.ic_default);
            ImageLoader.display(image2, article.imgUrls.get(1), null, R.drawable.ic_default, R.drawable.ic_default);
            ImageLoader.display(image3, article.imgUrls.get(2), null, R.drawable.ic_default, R.drawable.ic_default);
        }

        if (article.publisher != null) {
            sourceText.setMaxWidth(b_2.f(sourceText.getContext(), 120.0F));
            sourceText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            sourceText.setText(article.publisher.name);
            // The logo's visibility follows whether a logo URL exists, even when a publisher is
            // present.
            if (!TextUtils.isEmpty(article.publisher.logo)) {
                logoImage.setVisibility(View.VISIBLE);
                ImageLoader.display(logoImage, article.publisher.logo, null, R.drawable.ic_default, R.drawable.ic_default);
            } else {
                logoImage.setVisibility(View.GONE);
            }
        } else {
            sourceText.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
        }
        publishTimeText.setText(TimeFormatter.formatConditionalTime(article.postTime, true, isFollowRecommendSupported()));
        commentNumText.setText(DisplayFormatter.formatCountK(article.commentNum));


        // A count of zero hides both the icon and the number instead of showing 0.
        if (article.commentNum == 0) {
            commentPicView.setVisibility(View.GONE);
            commentNumText.setVisibility(View.GONE);
        } else {
            commentPicView.setVisibility(View.VISIBLE);
            commentNumText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public final void initViews(@NonNull View rootView) {
        titleText = rootView.findViewById(R.id.title);
        titleColors = titleText.getTextColors();
        picListContainer = rootView.findViewById(R.id.pic_list);
        image1 = rootView.findViewById(R.id.image_1);
        image2 = rootView.findViewById(R.id.image_2);
        image3 = rootView.findViewById(R.id.image_3);

        sourceText = rootView.findViewById(R.id.source);
        logoImage = rootView.findViewById(R.id.logo_img);
        publishTimeText = rootView.findViewById(R.id.publish_time);
        commentNumText = rootView.findViewById(R.id.comment_num);
        commentPicView = rootView.findViewById(R.id.comment_pic);
        notInterestButton = rootView.findViewById(R.id.not_interest);
        notInterestButton.setOnClickListener(this);
        rootView.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {
        ListArticle article = (ListArticle) view.getTag();
        if (view.getId() == R.id.not_interest) {
            ReportActivity.startReport(activity, article, channelId, false);
        } else {
            // The flag is stored on the article, so later binds keep the title blue-grey.
            article.isClicked = true;
            titleText.setTextColor(publishTimeText.getResources().getColor(R.color.blue_grey));
            onItemClick(article);
        }
    }
}
