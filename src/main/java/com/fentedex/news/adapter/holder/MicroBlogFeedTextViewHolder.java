/*
 * Renders a micro-blog feed item whose text sits on a background picture, on top of what the base
 * holder binds. initViews grabs the ViewStub. bindItemContent inflates the stub when the article
 * has a background picture, looks up and configures the stub's inner views once, then sets the
 * hash-tag-styled text and loads the picture. hideFollowRecommend undoes the swap by hiding the
 * stub and showing the plain title again.
 */
package com.fentedex.news.adapter.holder;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.utils.HashTagSpannableBuilder;
import com.fentedex.news.data.HashTag;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

import java.util.List;

public class MicroBlogFeedTextViewHolder extends MicroBlogFeedBaseViewHolder {
    /**
     * Once the stub has been inflated, ViewStub forwards setVisibility calls to the inflated view,
     * so this same field keeps toggling that layout.
     */
    public ViewStub textBackgroundStub;
    public ImageView backgroundImage;
    public TextView contentText;

    public MicroBlogFeedTextViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }


    @Override
    public final String getSourceName() {
        return "micro_blog_text";
    }

    @Override
    public final void bindItemContent() {
        super.bindItemContent();
        ListArticle article = data;
        if (article == null) {
            return;
        }

        // Only articles with a background picture take this path.
        if (!TextUtils.isEmpty(article.backgroundPic)) {
            titleView.setVisibility(View.GONE);
            // Making the stub visible inflates it on first use, so the findViewById calls below
            // only succeed after this line.
            textBackgroundStub.setVisibility(View.VISIBLE);

            // Runs once per holder, so listeners and auto-size setup are not repeated when the row
            // is recycled.
            if (backgroundImage == null) {
                backgroundImage = itemView.findViewById(R.id.background);
                contentText = itemView.findViewById(R.id.text_autosize);

                backgroundImage.setOnClickListener(this);
                contentText.setOnClickListener(this);

                TextViewCompat.setAutoSizeTextTypeWithDefaults(contentText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                // Text size steps by 1 dip between 1 and 22 dip to fit the box.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(contentText, 1, 22, 1, TypedValue.COMPLEX_UNIT_DIP);
            }

            // Hash tags become underlined click spans; a tag that is the current channel gets no click span
            CharSequence title = article.title;
            List<HashTag> hashTags = article.hashTag;
            String refer = getRefer();
            String id = article.id;
            String sid = article.sid;
            if (hashTags != null) {
                HashTagSpannableBuilder builder = new HashTagSpannableBuilder(title);
                for (HashTag tag : hashTags) {
                    tag.getColor();
                    HashTagClickListener clickSpan = null;
                    if (!TextUtils.equals(channelId, tag.getId())) {
                        clickSpan = new HashTagClickListener(id, sid, channelId, refer, tag, activity);
                    }
                    builder.applyColorSpan(tag.getStart(), tag.getLength(), -1, clickSpan);
                    // The underline covers start up to start plus length, so a tag at start 4 with
                    // length 6 spans characters 4 to 9.
                    builder.setSpan(new UnderlineSpan(), tag.getStart(), tag.getStart() + tag.getLength(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (hashTags.size() > 0) {
                    // Without this movement method, taps would not reach the click spans; it is
                    // set only when at least one tag exists.
                    contentText.setMovementMethod(LinkTouchMovementMethod.getInstance());
                }
                title = builder;
            }
            contentText.setText(title);

            ImageLoader.display(backgroundImage, article.backgroundPic, null, R.drawable.ic_follow_default, R.drawable.ic_follow_default);
        }
    }

    @Override
    public final void initViews(@NonNull View view) {
        super.initViews(view);
        textBackgroundStub = view.findViewById(R.id.container_text_background);
    }

    @Override
    public final void hideFollowRecommend() {
        super.hideFollowRecommend();
        // Reverses bindItemContent's swap by hiding the background layout and showing the plain
        // title.
        textBackgroundStub.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }
}
