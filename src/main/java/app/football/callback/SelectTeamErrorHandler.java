/*
 * Serves five RxJava event subscriptions from one consumer class. The type code fixes both what
 * target must be and what class the incoming value must be, so a mismatched pair fails with a
 * ClassCastException. Codes 0 to 3 forward to a fragment, a presenter, a For You fragment or an
 * audio binder. Any other code copies a comment's like state into the news detail list.
 */
package app.football.callback;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.Comment;
import com.fentedex.news.football.fragment.MatchFragment;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.fragment.ForyouFragment;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.fentedex.news.newsdetail.NewsDetailActivity;

import app.model.event.CommentHolder;
import app.model.event.EmptyEvent;
import app.model.event.LinkEvent;
import app.newsdetail.support.NewsDetailItem;

import java.util.ArrayList;

public final class SelectTeamErrorHandler implements io.reactivex.functions.Consumer {
    /**
     * Receiver of the event; its class must match the type code: MatchFragment for 0,
     * ArticleListFragment for 1, ForyouFragment for 2, AudioPlayerService.LocalBinder for 3,
     * NewsDetailActivity otherwise.
     */
    public final Object target;
    public final int type;

    public SelectTeamErrorHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ((MatchFragment) this.target).onSubscribeCountResponse((BaseResponse) obj);
                return;
            case 1:
                LinkEvent linkEvent = (LinkEvent) obj;
                ((ArticleListFragment) this.target).presenter.updateMyComment(linkEvent.title, linkEvent.url);
                return;
            case 2:
                ForyouFragment fragment = (ForyouFragment) this.target;
                EmptyEvent emptyEvent = (EmptyEvent) obj;
                int i = ForyouFragment.DEFAULT_STATE;
                // The feed refreshes only while it is actually shown to the user; a hidden or
                // background tab ignores the event, and nothing here replays it later.
                if (fragment.getUserVisibleHint() && fragment.isVisible() && !fragment.isHidden()) {
                    fragment.refresh();
                    return;
                }
                return;
            case 3:
                ((AudioPlayerService.LocalBinder) this.target).headLoading = true;
                return;
            default:
                CommentHolder commentHolder = (CommentHolder) obj;
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                int i2 = 0;
                int i3 = 0;
                // Linear scan over the detail items: each Comment whose id equals the event
                // comment's id takes its like flag and like count, and its row is redrawn.
                while (true) {
                    ArrayList<NewsDetailItem<?>> arrayList = newsDetailActivity.itemList;
                    if (i2 < arrayList.size()) {
                        if (arrayList.get(i2).data instanceof Comment) {
                            Comment comment = (Comment) arrayList.get(i2).data;
                            if (comment != null && TextUtils.equals(commentHolder.comment.commentId, comment.commentId)) {
                                comment.like = commentHolder.comment.like;
                                comment.likeCount = commentHolder.comment.likeCount;
                                newsDetailActivity.detailAdapter.notifyItemChanged(i2);
                                i3++;
                                // Scanning stops after the second match: matches at positions 4, 9
                                // and 12 update 4 and 9 only, while a single match scans to the
                                // end.
                                if (i3 > 1) {
                                    return;
                                }
                            }
                        }
                        i2++;
                    } else {
                        return;
                    }
                }
        }
    }
}
