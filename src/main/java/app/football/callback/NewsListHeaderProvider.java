/*
 * Provides tab titles and header views from the news list fragment's presenter, using the subTitle
 * of the item at each index. Both methods read the presenter's current data on every call instead
 * of keeping a copy.
 */
package app.football.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.tabs.TabProvider;

import com.fentedex.news.football.fragment.NewsListFragment;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.galviza.news.more.ke.R;

public final class NewsListHeaderProvider implements TabProvider {

    public final NewsListFragment fragment;
    public final Context context;

    public NewsListHeaderProvider(NewsListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final String getTitle(int index) {
        // With no data loaded, the title is null and getData is never called. The presenter must
        // be a BaseNewsListPresenter, or this cast throws.
        if (((BaseNewsListPresenter) fragment.presenter).getDatas().isEmpty()) {
            return null;
        }

        return fragment.presenter.getData(index).subTitle;
    }

    @Override
    public final View getView(int index) {
        // A new header view is inflated with no parent on every call, and the cast expects the
        // layout root to be a TextView.
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.layout_post_history_header, null, false);
        textView.setText(fragment.presenter.getData(index).subTitle);
        return textView;
    }
}
