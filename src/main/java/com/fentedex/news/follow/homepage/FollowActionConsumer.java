/*
 * Rx consumer whose type code, fixed at construction, picks one of three handlers and casts the
 * target and the event to match. Type 0 passes a follow-label event to
 * AbstractFollowLabelActivity.updateFollowState. Type 1 refreshes a podcast category activity's
 * audio follow source on audio follow events. Any other code copies a comment's like state into
 * the matching items of an OriginalCommentsFragment's list. If the target or event has the wrong
 * class, accept throws ClassCastException.
 */
package com.fentedex.news.follow.homepage;

import android.text.TextUtils;

import audio.AudioFollowSource;
import io.reactivex.functions.Consumer;
import app.model.event.CommentHolder;
import app.model.event.FollowLabelEvent;
import clicklistener.ListItem;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.Comment;
import com.fentedex.news.listening.activity.PodCastCategoryActivity;
import com.fentedex.news.newsdetail.original.OriginalCommentsFragment;

import java.util.ArrayList;

public final class FollowActionConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0, 1, or any other value for the comment case.
     */
    public final int type;
    public final Object target;

    public FollowActionConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                AbstractFollowLabelActivity.updateFollowState((AbstractFollowLabelActivity) target, (FollowLabelEvent) o);
                break;

            case 1:
                PodCastCategoryActivity activity = (PodCastCategoryActivity) target;
                FollowLabelEvent event = (FollowLabelEvent) o;
                // A null event, null label data, or a follow type other than "Audio" leaves the
                // activity untouched, and a null audio source is skipped.
                if (event != null) {
                    FollowLabelData data0 = event.labelData;
                    if (data0 != null && "Audio".equals(data0.followType)) {
                        AudioFollowSource iAudioFollowSource = activity.audioFollowSource;
                        if (iAudioFollowSource != null) {
                            iAudioFollowSource.refresh();
                        }
                    }
                }
                break;

            default:
                OriginalCommentsFragment fragment = (OriginalCommentsFragment) target;
                CommentHolder holder = (CommentHolder) o;
                Comment comment = holder.comment;
                String id = comment.commentId;
                ArrayList<ListItem> datas = fragment.displayItems;
                // The loop does not stop at the first match, so every displayed comment with the
                // same id is updated; holder and its comment must be non-null.
                for (ListItem data : datas) {
                    if (data.data instanceof Comment) {
                        Comment tmpComment = (Comment) data.data;
                        if (TextUtils.equals(id, tmpComment.commentId)) {
                            tmpComment.likeCount = comment.likeCount;
                            tmpComment.like = comment.like;
                            // The position comes from indexOf, which returns the first item in the
                            // list equal to data.
                            fragment.adapter.notifyItemChanged(datas.indexOf(data));
                        }
                    }
                }
                break;

        }
    }
}
