/*
 * Copies the fields a list item needs from a type-specific payload (match, follow users, video,
 * audio or vote) into the ListArticle itself, and marks at most one eligible article per instance
 * to show a follow tip. It is an RxJava Function, so it can run in a map stage; it returns the
 * same instance it changed. Payload types return early and skip the tip check. Only types 150,
 * 7000, 7002, 15 and 16 reach that check. The tip flag is instance state that is cleared after the
 * first qualifying article, so the one-tip limit holds per processor.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.VoteData;

import io.reactivex.functions.Function;

public final class ArticleTypeProcessor implements Function<ListArticle, ListArticle> {
    /**
     * True until some article has been given the follow tip; once that happens it is cleared, so
     * no later article from this processor gets one.
     */
    public boolean showFollowTip;

    /**
     * A processor built this way never sets a follow tip.
     */
    public ArticleTypeProcessor() {
        this.showFollowTip = false;
    }

    /**
     * The tip is enabled only when the key equals "for_you" and the stored preference flag is
     * still false. A null or any other key disables it. Example: with "for_you" and the flag
     * unset, the first qualifying article gets the tip.
     */
    public ArticleTypeProcessor(String str) {
        this.showFollowTip = TextUtils.equals(str,
                "for_you") && !PreferenceUtils.getDefaultPreferences().getBoolean(
                "sp_key_for_you_micro_blog_follow_showed", false);
    }

    @Override
    public ListArticle apply(ListArticle listArticle) throws Exception {
        fillArticleFields(listArticle);
        return listArticle;
    }

    /**
     * Each payload branch catches null and parse errors and returns. Fields copied before the
     * failing step keep their new values.
     */
    public final void fillArticleFields(ListArticle listArticle) {
        switch (listArticle.getType()) {
            case -9:
                try {
                    // If the match is missing, the exception is caught and the id keeps its
                    // previous value.
                    listArticle.id = listArticle.footballMatch.getMatchId();
                    return;
                } catch (NullPointerException | NumberFormatException unused) {
                    return;
                }
            case -5:
            case 5:
                try {
                    // The article's users are wrapped into a recommend-list holder built with a
                    // null argument, and the result is stored on the article.
                    FollowRecommendListData followRecommendListData =
                            new FollowRecommendListData((String) null);
                    followRecommendListData.setFollowLabelData(listArticle.users);
                    listArticle.recommendListData = followRecommendListData;
                    return;
                } catch (NullPointerException | NumberFormatException unused) {
                    return;
                }
            // Type 150 falls through to the follow-tip check after the switch, as do 7000, 7002,
            // 15 and 16.
            case 150:
                break;
            case 6:
                try {
                    // Videos take their fields from the first video. A missing or empty list
                    // leaves the article unchanged.
                    ListVideo listVideo = listArticle.videos.get(0);
                    listArticle.publisher = listVideo.publisher;
                    listArticle.title = listVideo.title;
                    listArticle.contentType = listVideo.contentType;
                    listArticle.id = listVideo.id;
                    listArticle.topicId = listVideo.topicId;
                    listArticle.shareNum = listVideo.shareNum;
                    listArticle.commentNum = listVideo.commentNum;
                    listArticle.like = listVideo.like;
                    listArticle.likeNum = listVideo.likeNum;
                    listArticle.postTime = listVideo.postTime;
                    return;
                } catch (NullPointerException | NumberFormatException | IndexOutOfBoundsException unused2) {
                    return;
                }
            case 9:
            case 10:
                try {
                    AudioVO audioVO = listArticle.audioVO;
                    listArticle.id = audioVO.id;
                    listArticle.title = audioVO.title;
                    listArticle.audioVO = audioVO;
                    listArticle.publisher = audioVO.publisher;
                    listArticle.imgUrls = audioVO.coverUrls;
                    listArticle.contentType = audioVO.contentType;
                    listArticle.topicId = audioVO.topicId;
                    listArticle.commentNum = audioVO.commentNum;
                    listArticle.like = audioVO.like;
                    listArticle.likeNum = audioVO.likeNum;
                    listArticle.shareNum = audioVO.shareNum;
                    // The audio post time is held as a string. If it is not numeric, the exception
                    // comes after all the other fields are copied, and they stay set. Example:
                    // "1700000000000" parses to that long value.
                    listArticle.postTime = Long.parseLong(audioVO.postTime);
                    return;
                } catch (NullPointerException | NumberFormatException unused3) {
                    return;
                }
            case 6000:
                try {
                    // A null voteVO throws on the first getter, so the article is left unchanged.
                    VoteData voteData = listArticle.voteVO;
                    listArticle.publisher = voteData.getPublisher();
                    listArticle.title = voteData.getTitle();
                    listArticle.id = voteData.getId();
                    listArticle.contentType = voteData.contentType;
                    listArticle.topicId = voteData.getTopicId();
                    listArticle.shareNum = voteData.getShareNum();
                    listArticle.commentNum = voteData.getCommentNum();
                    listArticle.like = voteData.getLike();
                    listArticle.likeNum = voteData.getLikeNum();
                    listArticle.postTime = voteData.getPostTime();
                    return;
                } catch (NullPointerException | NumberFormatException unused4) {
                    return;
                }
            case 7000:
            case 7002:
            case 15:
            case 16:
                break;
            // Any other type gets neither a field copy nor a follow tip.
            default:
                return;
        }
        try {
            // Only the first article whose publisher can be followed and is not yet followed gets
            // the tip. Clearing the field stops any later article from getting it. A null
            // publisher is skipped.
            if (this.showFollowTip) {
                ArticleSource articleSource = listArticle.publisher;
                if (articleSource != null && articleSource.canFollow && !articleSource.isFollow) {
                    listArticle.showFollowTip = true;
                    this.showFollowTip = false;
                }
            }
        } catch (NullPointerException | NumberFormatException unused5) {
        }
    }
}
