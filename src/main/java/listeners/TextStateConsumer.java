package listeners;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import io.reactivex.functions.Consumer;

/**
 * The reading text size changed: the detail screen redraws its title and body at the new size.
 * kind is the caller's tag for the subscription.
 */
public final class TextStateConsumer implements Consumer<Object> {
    public final NewsDetailActivity activity;
    public final int kind;

    public TextStateConsumer(NewsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object textState) {
        if (activity.isFinishing() || activity.titleAuthorPanel == null) {
            return;
        }
        activity.onFontSizeChanged();
        if (activity.detailAdapter != null) {
            activity.detailAdapter.notifyDataSetChanged();
        }
    }
}
