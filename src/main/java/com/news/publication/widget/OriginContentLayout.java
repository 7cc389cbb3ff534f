/*
 * Renders one article as a compact preview card: a publisher row, a title with colored hashtag
 * ranges, up to five topic labels and one preview chosen by the article's showStyle (image, audio,
 * video, vote, link, GIF or text on a background). The constructor inflates the layout and caches
 * every child view in public fields. setMdata binds an article by first hiding each optional
 * section and restoring the media card's default shape, then turning on only the sections the data
 * fills. An article of style 52 is drawn through its originContent or, when that is missing, as a
 * deletion notice alone. getHashTagTitle is a static helper that both title paths share.
 */
package com.news.publication.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.common.utils.HashTagSpannableBuilder;
import com.fentedex.common.utils.ImageLoader;
import com.fentedex.common.widget.FlowLayout;
import com.fentedex.common.widget.RatioLayout;
import com.google.android.gms.ads.internal.util.g_2;
import com.news.publication.data.repost.ArticleSource;
import com.news.publication.data.repost.AudioVO;
import com.news.publication.data.repost.HashTag;
import com.news.publication.data.repost.ListArticle;
import com.news.publication.data.repost.ListVideo;
import com.news.publication.data.repost.MicroBlog;
import com.news.publication.data.repost.RelatedTopicsBean;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringResources;
import app.res.ViewIds;

import com.fentedex.common.utils.CollectionUtils;

import app.util.TimeFormatter;

import java.util.List;
import java.util.stream.Collectors;

public class OriginContentLayout extends FrameLayout {

    /**
     * Shown only for a style-52 article whose originContent is null, with the server's reason or a
     * default deleted-post text.
     */
    public TextView deleteReasonView;

    /**
     * Wraps the publisher row, title and previews; it is hidden on each bind and shown again once
     * the article is known to be drawable.
     */
    public LinearLayout repostContainer;
    public CircleImage publisherImage;
    public TextView publisherName;
    public TextView postTime;
    public TextView title;
    public FlowLayout titleTopicsContainer;
    public RatioLayout mediaCard;
    public CircleImage mediaImage;
    public ImageView mediaType;
    public TextView mediaDuration;

    public LinearLayout voteCard;
    public TextView voteText;

    public RatioLayout postTextCard;
    public ImageView postTextBackground;
    public TextView postTextView;

    public CardView linkImageCard;
    public ImageView linkImage;
    public TextView linkImageTitle;
    public TextView linkImageUrl;

    public LinearLayout linkDefault;
    public TextView linkDefaultUrl;
    /**
     * Article being drawn; for style 52 it is replaced by its originContent, so later reads of
     * mData and of the local listArticle refer to the inner article.
     */
    public ListArticle mData;
    public View.OnClickListener videoDownloadListener;

    public OriginContentLayout(Context context) {
        this(context, null);
    }

    public OriginContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OriginContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates with this view as the parent, so every findViewById below searches the inflated
        // children; the casts assume the layout's views have these types.
        inflate(getContext(), LayoutIds.post_layout_original_content, this);
        repostContainer = (LinearLayout) findViewById(ViewIds.repost_content);
        publisherImage = (CircleImage) findViewById(ViewIds.publisher_image);
        publisherName = (TextView) findViewById(ViewIds.publisher_name);
        postTime = (TextView) findViewById(ViewIds.posttime);
        title = (TextView) findViewById(ViewIds.title);
        // May be null if the layout has no such container, which is why setMdata checks it before
        // each use.
        titleTopicsContainer = findViewById(ViewIds.title_topics_container);
        mediaCard = (RatioLayout) findViewById(ViewIds.media_card);
        mediaImage = (CircleImage) findViewById(ViewIds.media_image);
        mediaType = (ImageView) findViewById(ViewIds.media_type);
        mediaDuration = (TextView) findViewById(ViewIds.media_duration);

        voteCard = (LinearLayout) findViewById(ViewIds.vote_card);
        voteText = (TextView) findViewById(ViewIds.vote_text);

        postTextCard = (RatioLayout) findViewById(ViewIds.post_text_card);
        postTextBackground = (ImageView) findViewById(ViewIds.post_text_background);
        postTextView = (TextView) findViewById(ViewIds.post_text_textview);

        linkImageCard = (CardView) findViewById(ViewIds.link_image_card);
        linkImage = (ImageView) findViewById(ViewIds.link_image);
        linkImageTitle = (TextView) findViewById(ViewIds.link_image_title);
        linkImageUrl = (TextView) findViewById(ViewIds.link_image_url);

        linkDefault = (LinearLayout) findViewById(ViewIds.link_default);
        linkDefaultUrl = (TextView) findViewById(ViewIds.link_default_url);

        deleteReasonView = findViewById(ViewIds.originDeleteResaon);

        // Type 1 is uniform auto-sizing; the next call limits it to 1 to 22 dp in 1 dp steps, so
        // long text on the background card shrinks to fit.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(postTextView, 1);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                postTextView,
                1,
                22,
                1,
                TypedValue.COMPLEX_UNIT_DIP);
    }

    /** Keeps the listener that starts a video download for the card's owner. */
    public void setVideoDownloadListener(View.OnClickListener listener) {
        this.videoDownloadListener = listener;
    }

    /**
     * Binds an article; a null clears mData but leaves every view as it was. The same card can be
     * bound again and again, so all optional sections are reset before any is shown.
     */
    public void setMdata(ListArticle data) {
        this.mData = data;
        if (data == null) {
            return;
        }

        deleteReasonView.setVisibility(View.GONE);
        repostContainer.setVisibility(GONE);
        title.setVisibility(GONE);
        mediaCard.setVisibility(GONE);
        // Styles 5 and 6 change the ratio and the width share, so the landscape default of 1.77
        // (width about 1.77 times height) and the full parent width are restored each time.
        mediaCard.setRatio(1.77f);
        mediaCard.setWidthRatioInParent(1f);
        postTextCard.setVisibility(GONE);
        voteCard.setVisibility(GONE);
        linkDefault.setVisibility(GONE);
        linkImageCard.setVisibility(GONE);
        mediaType.setVisibility(GONE);
        mediaDuration.setVisibility(View.GONE);

        // Style 52 wraps another article; with no inner article only the deletion notice is shown,
        // and every other section stays hidden because the method returns here.
        if (mData.showStyle == 52
                && mData.originContent == null) {
            deleteReasonView.setVisibility(View.VISIBLE);
            // An empty or null reason falls back to the default string resource.
            if (TextUtils.isEmpty(mData.originDeleteResaon)) {
                deleteReasonView.setText(StringResources.post_post_deleted);
            } else {
                deleteReasonView.setText(mData.originDeleteResaon);
            }
            return;
        } else if (mData.showStyle == 52) {
            // From here on the inner article is drawn, and its own showStyle picks the preview
            // below.
            mData = data.originContent;
        }

        //1.设置发布者信息
        repostContainer.setVisibility(VISIBLE);
        ListArticle listArticle = mData;
        ArticleSource footer = listArticle.publisher;
        publisherName.setVisibility(GONE);
        publisherImage.setVisibility(GONE);
        postTime.setVisibility(GONE);
        // Without a publisher the name, avatar and time stay hidden instead of keeping values from
        // an earlier bind.
        if (footer != null) {
            publisherName.setVisibility(VISIBLE);
            publisherImage.setVisibility(VISIBLE);
            postTime.setVisibility(VISIBLE);

            publisherName.setText(footer.name);
            // Prefers logo and falls back to authorLogo only when logo is null.
            ImageLoader.loadAvatarImage(
                    publisherImage,
                    footer.logo == null ?
                            footer.authorLogo : footer.logo,
                    null,
                    DrawableIds.post_ic_follow_default,
                    DrawableIds.post_ic_follow_default);
            String s = TimeFormatter.formatTimeAgoOrDate(listArticle.postTime);
            postTime.setText(s);
        }

        //2.设置发布者内容
        String titleString = listArticle.title;
        List<HashTag> hashTag = listArticle.hashTag;
        // A null title keeps the title view hidden; the hashtag list may be null, and then the
        // plain text is shown.
        if (titleString != null) {
            CharSequence title = getHashTagTitle(getContext(), titleString, hashTag, false);
            this.title.setVisibility(VISIBLE);
            this.title.setText(title);
        }

        if (titleTopicsContainer != null) {
            titleTopicsContainer.setVisibility(GONE);
        }
        // Removes labels added by an earlier bind so topics don't pile up when the card is
        // rebound.
        if (titleTopicsContainer != null && titleTopicsContainer.getChildCount() > 0) {
            titleTopicsContainer.removeAllViews();
        }
        // Topics appear only when topicVO and its list are non-null and non-empty; otherwise the
        // cleared container stays hidden.
        if (listArticle.topicVO != null && listArticle.topicVO.topicList != null && !listArticle.topicVO.topicList.isEmpty()) {
            if (titleTopicsContainer != null) {
                titleTopicsContainer.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < listArticle.topicVO.topicList.size(); i++) {
                // 最多只设置五个话题
                if (i >= 5) {
                    break;
                }
                RelatedTopicsBean topic = listArticle.topicVO.topicList.get(i);
                if (titleTopicsContainer != null) {
                    TextView topicTextView = new TextView(getContext());
                    // Each label is one line capped at 200 dp and ellipsized at the end, with a 4
                    // dp end margin before the next label; its text is the topic name after a '#'.
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMarginEnd(DimenUtils.dpToPx(4, getContext()));
                    topicTextView.setLayoutParams(lp);
                    topicTextView.setTextColor(Color.parseColor("#2078ef"));
                    topicTextView.setPadding(0, 0, 0, 0);
                    topicTextView.setMaxWidth(DimenUtils.dpToPx(200, getContext()));
                    topicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    topicTextView.setSingleLine();
                    topicTextView.setEllipsize(TextUtils.TruncateAt.END);
                    String topicName = topic.topicName;
                    topicTextView.setText(String.format("#%s", topicName));
                    titleTopicsContainer.addView(topicTextView);
                }
            }
        }

        //3.设置发布者缩略图卡片
        switch (listArticle.showStyle) {
            // For these styles the audio badge appears only when isAudio is set and audio data
            // exists; styles 400 and 401 below need only the audio data.
            case 1:
            case 2:
            case 7: {
                List<String> imgUrls = listArticle.imgUrls;
                // The first image URL fills the media card; a null or empty list keeps the card
                // hidden.
                if (!CollectionUtils.isEmpty(imgUrls)) {
                    mediaCard.setVisibility(VISIBLE);
                    ImageLoader.loadAvatarImage(
                            mediaImage,
                            mData.imgUrls.get(0),
                            null,
                            DrawableIds.post_ic_follow_default,
                            DrawableIds.post_ic_follow_default);
                }

                AudioVO audioVO = listArticle.audioVO;
                if (listArticle.isAudio && audioVO != null) {
                    mediaType.setVisibility(View.VISIBLE);
                    mediaDuration.setVisibility(View.VISIBLE);
                    mediaType.setImageResource(DrawableIds.ic_icons_listen_btn);
                    String formatTime = g_2.b(audioVO.audioTime);
                    mediaDuration.setText(formatTime);
                }
                break;
            }
            case 400:
            case 401: {
                List<String> imgUrls = listArticle.imgUrls;
                if (!CollectionUtils.isEmpty(imgUrls)) {
                    mediaCard.setVisibility(VISIBLE);
                    ImageLoader.loadAvatarImage(
                            mediaImage,
                            mData.imgUrls.get(0),
                            null,
                            DrawableIds.post_ic_follow_default,
                            DrawableIds.post_ic_follow_default);
                }

                AudioVO audioVO = listArticle.audioVO;
                if (audioVO != null) {
                    mediaType.setVisibility(View.VISIBLE);
                    mediaDuration.setVisibility(View.VISIBLE);
                    mediaType.setImageResource(DrawableIds.ic_icons_listen_btn);
                    String formatTime = g_2.b(audioVO.audioTime);
                    mediaDuration.setText(formatTime);
                }
                break;
            }
            // The vote style swaps the title for the vote card, which shows the vote's own title.
            case 600: {
                title.setVisibility(GONE);
                voteCard.setVisibility(VISIBLE);
                voteText.setText(mData.voteVO.title);
                break;
            }
            // The link style reads only the first microblog entry; with no entries both link views
            // stay hidden.
            case 51: {
                List<MicroBlog> microblogVOS = listArticle.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    MicroBlog microBlog = mData.microblogVOS.get(0);
                    String linkImage = microBlog.linkImage;
                    String linkTitle = microBlog.linkTitle;
                    String linkUrl = microBlog.linkUrl;

                    // Without a link image a plain text row is used; either row shows the link
                    // title, or the URL when the title is empty.
                    if (TextUtils.isEmpty(linkImage)) {
                        linkDefault.setVisibility(VISIBLE);
                        linkImageCard.setVisibility(GONE);
                        linkDefaultUrl.setText(TextUtils.isEmpty(linkTitle) ? linkUrl : linkTitle);
                    } else {
                        linkDefault.setVisibility(GONE);
                        linkImageCard.setVisibility(VISIBLE);
                        linkImageTitle.setText(TextUtils.isEmpty(linkTitle) ? linkUrl : linkTitle);
                        // The second line shows only the URL's host; an empty URL is shown as it
                        // is and no Uri is parsed, so getHost is reached only with a parsed Uri.
                        Uri uri = !TextUtils.isEmpty(linkUrl) ? Uri.parse(linkUrl) : null;
                        linkImageUrl.setText(TextUtils.isEmpty(linkUrl) ? linkUrl : uri.getHost());
                        ImageLoader.loadAvatarImage(this.linkImage, linkImage, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
                    }
                }
                break;
            }
            // The card and badges are made visible before the video list is checked, and the
            // method returns when that list is null or empty.
            case 201:
            case 202: {
                mediaCard.setVisibility(VISIBLE);
                mediaType.setVisibility(View.VISIBLE);
                mediaDuration.setVisibility(View.VISIBLE);
                ListVideo listVideo = CollectionUtils.isEmpty(mData.videos) ? null : mData.videos.get(0);
                if (listVideo == null) {
                    return;
                }
                String titleV = listVideo.title;
                String title = mData.title;
                if (title != null) {
                    CharSequence titleAfter = getHashTagTitle(getContext(), titleV, null, false);
                    this.title.setVisibility(VISIBLE);
                    this.title.setText(titleAfter);
                }
                // The video's duration string is shown as it is, and its first cover URL, if any,
                // becomes the thumbnail.
                mediaType.setImageResource(DrawableIds.post__icon_video);
                mediaDuration.setText(listVideo.duration);
                if (!CollectionUtils.isEmpty(listVideo.coverUrls)) {
                    ImageLoader.loadAvatarImage(
                            mediaImage,
                            listVideo.coverUrls.get(0),
                            null,
                            DrawableIds.post_ic_follow_default,
                            DrawableIds.post_ic_follow_default);
                }
                break;
            }
            // Short-video style: the first entry supplies the thumbnail and videoTime; width
            // greater than height keeps the 1.77 landscape ratio, otherwise the card is square,
            // e.g. 1080 by 1920 gives 1.0.
            case 6: {
                List<MicroBlog> microblogVOS = listArticle.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    mediaCard.setVisibility(VISIBLE);
                    mediaType.setVisibility(View.VISIBLE);
                    mediaDuration.setVisibility(View.VISIBLE);
                    MicroBlog microBlog = microblogVOS.get(0);
                    ImageLoader.loadAvatarImage(mediaImage, microBlog.thumbnail, null, DrawableIds.post_ic_follow_default, DrawableIds.post_ic_follow_default);
                    mediaType.setImageResource(DrawableIds.post__icon_video);
                    mediaDuration.setText(g_2.b(microBlog.videoTime));
                    if (microBlog.width > microBlog.height) {
                        mediaCard.setRatio(1.77f);
                    } else {
                        mediaCard.setRatio(1.0f);
                    }
                }
                break;
            }
            case 5: {
                List<MicroBlog> microblogVOS = listArticle.microblogVOS;
                if (microblogVOS != null && microblogVOS.size() > 0) {

                    mediaCard.setVisibility(VISIBLE);
                    // type 1 entries use the webp url, falling back to the origin url
                    List<String> gifUrls = microblogVOS.stream()
                            .map((MicroBlog MicroBlog) -> {
                                // A null entry or one whose type is not 1 maps to an empty string,
                                // as does a type 1 entry with neither URL.
                                return MicroBlog != null && MicroBlog.type == 1 ?
                                        TextUtils.isEmpty(MicroBlog.webpUrl) ?
                                                TextUtils.isEmpty(MicroBlog.originUrl) ? "" : MicroBlog.originUrl
                                                : MicroBlog.webpUrl
                                        : "";
                            })
                            .collect(Collectors.toList());

                    // Only the first mapped URL is loaded, so entries of type 2 then type 1 give
                    // an empty URL here even though the second has one.
                    ImageLoader.loadAvatarImage(
                            mediaImage,
                            gifUrls.get(0),
                            null,
                            DrawableIds.post_ic_follow_default,
                            DrawableIds.post_ic_follow_default);
                    // The image is drawn square at 70 percent of the parent width; the next bind
                    // restores the defaults.
                    mediaCard.setRatio(1.0f);
                    mediaCard.setWidthRatioInParent(0.7f);
                } else if (!TextUtils.isEmpty(mData.backgroundPic)) {
                    title.setVisibility(GONE);
                    postTextCard.setVisibility(VISIBLE);
                    postTextView.setText(mData.title);
                    ImageLoader.loadAvatarImage(
                            postTextBackground,
                            mData.backgroundPic,
                            null,
                            DrawableIds.post_ic_follow_default,
                            DrawableIds.post_ic_follow_default);
                } else {
                    postTextCard.setVisibility(GONE);
                }
                break;
            }
        }
    }

    /**
     * Returns the text unchanged when the tag list is null; otherwise each tag colors the range
     * from start to start plus length, with its own color string or a default color when that is
     * null.
     */
    public static CharSequence getHashTagTitle(Context context, CharSequence titleString, List<HashTag> hashTag, boolean fromCreate) {
        if (hashTag == null) {
            return titleString;
        }
        try {
            SpannableStringBuilder ssb = new HashTagSpannableBuilder(titleString);
            for (HashTag ht : hashTag) {
                String color = ht.color == null ? "#493de8" : ht.color;
                // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of a range takes its
                // color and text inserted at its end does not.
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor(color)),
                        ht.start,
                        ht.start + ht.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        } catch (IndexOutOfBoundsException e) {
            return titleString;
        }
    }
}
