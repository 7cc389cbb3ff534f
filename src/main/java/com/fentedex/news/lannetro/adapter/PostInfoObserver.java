/*
 * Applies fetched post details to a LannetroViewHolder: the like state, the like count and the
 * comment count. Responses are dropped unless the like button's tag still equals the tag given at
 * construction, so a holder that now shows another video is left alone. The fetched counts are
 * written both to holder.video and to the visible texts.
 */
package com.fentedex.news.lannetro.adapter;

import android.text.TextUtils;

import com.fentedex.news.data.Comment;
import com.fentedex.news.data.MatchPostInfoResponse;

import app.util.DisplayFormatter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class PostInfoObserver implements io.reactivex.Observer<MatchPostInfoResponse> {

    public final String expectedTag;

    public final LannetroViewHolder holder;

    public PostInfoObserver(LannetroViewHolder holder, String expectedTag) {
        this.holder = holder;
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(MatchPostInfoResponse response) {
        // A null response, a result other than 100 or a missing post leaves the holder unchanged.
        if (response == null) {
            return;
        }
        if (response.result != 100) {
            return;
        }
        if (response.post == null) {
            return;
        }
        String tag = (String) holder.likeButton.getTag();
        if (!TextUtils.equals(this.expectedTag, tag)) {
            return;
        }
        int commentNum = 0;
        if (!TextUtils.isEmpty(response.post.commentCount)) {
            commentNum = Integer.parseInt(response.post.commentCount);
        }
        // Only the exact string "1" marks the post liked; null or any other value shows it
        // unliked.
        boolean liked = TextUtils.equals("1", response.post.like);
        holder.likeButton.setLiked(liked);
        int likeNum = 0;
        // likeCount must be non-empty and digits only, otherwise 0 is shown. For example "12"
        // gives 12, while "1.2k" or "-3" gives 0.
        if (!TextUtils.isEmpty(response.post.likeCount) && TextUtils.isDigitsOnly(response.post.likeCount)) {
            likeNum = Integer.valueOf(response.post.likeCount);
        }
        List<Comment> comments = response.post.comments;
        // The fetched counts replace those the list item came with.
        holder.video.commentNum = commentNum;
        holder.getBtnComment().setText(DisplayFormatter.formatCountK(commentNum));
        holder.video.likeNum = likeNum;
        holder.likeText.setText(DisplayFormatter.formatCountK(likeNum));
    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onComplete() {

    }
}
