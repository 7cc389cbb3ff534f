/*
 * Consumer for app events that updates one screen per branch. Branch 0 passes posted articles to a
 * news list presenter, 1 counts a share on a photo activity's article, and 2 applies a like change
 * to a video list item. Any other value merges new vote counts into a vote detail fragment and,
 * after a vote, recomputes percentages. The stored target must be the screen type for its branch
 * and the event the matching event class, or the casts throw.
 */
package app.football.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.model.event.ArticleListEvent;
import app.model.event.StateEvent;
import app.model.event.TextEvent;
import app.model.event.VoteEvent;
import app.util.DisplayFormatter;

import com.fentedex.news.adapter.ArticleClickView;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.fentedex.news.vote.fragment.VoteDetailFragment;

import java.math.BigDecimal;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class UiUpdateConsumer implements Consumer {
    public final int branch;
    /**
     * The screen that receives the update; its runtime type is tied to branch.
     */
    public final Object target;

    public UiUpdateConsumer(Object fragment, int branch) {
        this.branch = branch;
        this.target = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (branch) {
            case 0: {
                // The target is narrowed to NewsListFragment, and its presenter must implement
                // ArticleClickView for the forwarding cast.
                ArticleListFragment fragment = (NewsListFragment) target;
                ArticleListEvent event = (ArticleListEvent) value;
                ((ArticleClickView) fragment.presenter).onArticlePosted(event.articles);
                return;
            }
            case 1: {
                MicroBlogPhotoActivity activity = (MicroBlogPhotoActivity) target;
                TextEvent event = (TextEvent) value;
                // A null event is skipped, and only an event whose text equals the shown article's
                // id counts.
                if (event != null) {
                    String id = activity.getArticle().id;
                    if (TextUtils.equals(event.text, id)) {
                        ListArticle article = activity.getArticle();
                        // isShare makes the increment happen once per article, so a second
                        // matching event leaves shareNum alone. Example: shareNum 4 becomes 5 and
                        // is shown through formatCountKM.
                        if (!article.isShare) {
                            int shareNum = article.shareNum + 1;
                            article.shareNum = shareNum;
                            article.isShare = true;
                            if (article != null) {
                                // A count of zero or less clears the label instead of formatting
                                // it.
                                if (shareNum <= 0) {
                                    activity.shareCountText.setText("");
                                } else {
                                    activity.shareCountText.setText(DisplayFormatter.formatCountKM(shareNum));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                FullScreenVideoActivity activity = (FullScreenVideoActivity) target;
                StateEvent event = (StateEvent) value;
                // The event message carries the topic id, compared with each article's topicId;
                // the break means only the first matching article is updated.
                String topicId = event.message;
                for (int i = 0; i < activity.articles.size(); i++) {
                    ListArticle article = activity.articles.get(i);
                    if (!TextUtils.equals(topicId, article.topicId)) {
                        continue;
                    }
                    // When enabled is true the count stays as it is and only the like flag
                    // changes; when it is false, visible true adds one like and false removes one.
                    // Example: likeNum 7, enabled false and visible true give 8 and like "1".
                    boolean countSynced = event.enabled;
                    boolean liked = event.visible;
                    if (!countSynced) {
                        if (liked) {
                            article.likeNum++;
                        } else {
                            article.likeNum--;
                        }
                    }
                    article.like = liked ? "1" : "0";
                    // Passes "like" as the payload so the adapter can bind just that change at row
                    // i.
                    activity.adapter.notifyItemChanged(i, "like");
                    break;
                }
                return;
            }
            default: {
                VoteDetailFragment fragment = (VoteDetailFragment) target;
                VoteEvent event = (VoteEvent) value;
                VoteData newData = event.voteData;
                // Counts are copied into the fragment's existing option objects by matching
                // optionId, so those objects and their order stay as the fragment holds them. A
                // null new list leaves every count unchanged.
                List<VoteData.OptionsBean> options = fragment.voteData.getOptions();
                List<VoteData.OptionsBean> newOptions = newData.getOptions();
                for (int i = 0; i < options.size(); i++) {
                    VoteData.OptionsBean bean = options.get(i);
                    if (newOptions != null) {
                        for (VoteData.OptionsBean newBean : newOptions) {
                            if (TextUtils.equals(bean.getOptionId(), newBean.getOptionId())) {
                                bean.setCount(newBean.getCount());
                            }
                        }
                    }
                }
                // Selection, vote flags and percentages are recomputed only when the new data
                // reports that a vote was made.
                if (newData.isIsVoted()) {
                    // total is the sum of the merged counts across all options.
                    int total = 0;
                    for (VoteData.OptionsBean bean : options) {
                        total += bean.getCount();
                    }
                    // The last option takes the remainder so that all percentages add up to one.
                    float remaining = 1.0F;
                    for (int i = 0; i < options.size(); i++) {
                        VoteData.OptionsBean bean = options.get(i);
                        bean.isSelected = TextUtils.equals(bean.getOptionId(), newData.getSelectId());
                        bean.isVoted = newData.isIsVoted();
                        bean.canVoted = !newData.isIsVoted() && 2 != newData.getStatus();
                        // Example: counts 1, 1 and 1 give a total of 3; the first two become 0.33
                        // each and the last gets 1 minus 0.66, about 0.34.
                        if (i == options.size() - 1) {
                            bean.percent = remaining;
                        } else {
                            // A zero total makes every ratio 0, so every option but the last shows
                            // 0 and the last gets 1.
                            float ratio = total == 0 ? 0.0F : bean.getCount() * 1.0F / total;
                            // setScale keeps two decimals, and mode 4 is BigDecimal.ROUND_HALF_UP.
                            bean.percent = new BigDecimal(ratio).setScale(2, 4).floatValue();
                            remaining -= bean.percent;
                        }
                    }
                }
                // Every option row gets its own change notice with the option as payload; with no
                // adapter attached the data is still updated but nothing redraws.
                RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
                if (adapter != null) {
                    for (int i = 0; i < options.size(); i++) {
                        adapter.notifyItemChanged(i, options.get(i));
                    }
                }
                return;
            }
        }
    }
}
