/*
 * Builds styled text for list items. Hashtag ranges in a body text are colored and made clickable,
 * and a subtitle can be put in front as a rounded badge. Both hashtag builders color each tag with
 * its own color or a fixed default and attach a click listener. When there is at least one tag,
 * they switch the text view to LinkTouchMovementMethod so the spans receive touches. A null tag
 * list returns the plain string unchanged, with no movement method set.
 */
package com.fentedex.news.adapter.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.HashTagSpannableBuilder;
import com.fentedex.news.App;
import com.fentedex.news.data.HashTag;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.ReadMoreTextView;
import com.fentedex.news.widget.RoundedBackgroundSpan;

import java.util.List;

public final class HashTagTextUtils {
    /**
     * The string parameters go to HashTagClickListener in the order str4, str5, str3, str2. Keep
     * that mapping when changing the signature.
     */
    public static CharSequence buildHashTagSpannable(FragmentActivity fragmentActivity, TextView textView,
                                                     String str,
                                                     List<HashTag> list, String str2, String str3, String str4, String str5) {
        if (list == null) {
            return str;
        }
        HashTagSpannableBuilder hashTagSpannableBuilder = new HashTagSpannableBuilder(str);
        for (HashTag hashTag : list) {
            String color = hashTag.getColor();
            // A tag without its own color falls back to the fixed default.
            if (color == null) {
                color = "#2078ef";
            }
            // Color.parseColor throws IllegalArgumentException for a malformed color string, and
            // that exception reaches the caller.
            hashTagSpannableBuilder.applyColorSpan(hashTag.getStart(), hashTag.getLength(), Color.parseColor(color),
                    new HashTagClickListener(str4, str5, str3, str2,
                            hashTag, fragmentActivity));
        }
        // An empty list still returns the builder, but leaves the view's movement method as it
        // was.
        if (list.size() > 0) {
            textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        }
        return hashTagSpannableBuilder;
    }

    public static CharSequence buildReadMoreHashTagSpannable(FragmentActivity fragmentActivity,
                                                             String str,
                                                             ReadMoreTextView readMoreTextView,
                                                             String str2, List<HashTag> list, String str3,
                                                             String str4,
                                                             String str5,
                                                             String str6) {
        if (list == null) {
            return str2;
        }
        HashTagSpannableBuilder hashTagSpannableBuilder = new HashTagSpannableBuilder(str2);
        for (HashTag hashTag : list) {
            String color = hashTag.getColor();
            if (color == null) {
                color = "#2078ef";
            }
            int parseColor = Color.parseColor(color);
            TopicHashTagClickListener topicHashTagClickListener = null;
            // TextUtils.equals treats two nulls as equal. A tag whose id equals str is colored but
            // gets a null listener, so it cannot be clicked. Example: with str "t1", a tag with id
            // "t1" is only colored, while a tag with id "t2" is clickable.
            if (!TextUtils.equals(str, hashTag.getId())) {
                // The arguments go in the order str5, str, str6, str4, str3.
                topicHashTagClickListener = new TopicHashTagClickListener(str5, str, str6,
                        str4, str3,
                        hashTag, fragmentActivity);
            }
            hashTagSpannableBuilder.applyColorSpan(hashTag.getStart(), hashTag.getLength(), parseColor,
                    topicHashTagClickListener);
        }
        if (list.size() > 0) {
            readMoreTextView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        }
        return hashTagSpannableBuilder;
    }

    public static CharSequence prependSubtitle(ListArticle listArticle, CharSequence charSequence) {
        String subTitle = listArticle.getSubTitle();
        // A null or empty subtitle returns the text unchanged. Otherwise the result is the badge,
        // one space, then the text.
        if (TextUtils.isEmpty(subTitle)) {
            return charSequence;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int parseColor = Color.parseColor("#ffeff1");
        int i10 = App.DEFAULT_VALUE;
        // Sizes are converted from dp and sp with the app context, so the badge follows screen
        // density and font scale.
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(
                DimenUtils.dpToPx(4, BaseApp.getContext()),
                DimenUtils.spToPx(BaseApp.getContext(), 10.0f), parseColor,
                Color.parseColor("#ff3a4f"));
        roundedBackgroundSpan.horizontalPadding = DimenUtils.dpToPx(4, BaseApp.getContext());
        roundedBackgroundSpan.verticalPadding = DimenUtils.dpToPx(5, BaseApp.getContext());
        SpannableString spannableString = new SpannableString(subTitle);
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, applied over exactly the subtitle characters. The
        // space and body appended afterwards fall outside the badge.
        spannableString.setSpan(roundedBackgroundSpan, 0, subTitle.length(), 17);
        spannableStringBuilder.append((CharSequence) spannableString).append((CharSequence) " ").append(charSequence);
        return spannableStringBuilder;
    }
}
