/*
 * Supplies tab titles and tab views for the search result fragment. Both come from the subTitle of
 * the presenter's data at the given position.
 */
package subtitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.news.search.fragment.SearchResultFragment;
import com.galviza.news.more.ke.R;
import app.tabs.TabProvider;

public final class SearchSubtitleProvider implements TabProvider {
    public final SearchResultFragment fragment;

    public SearchSubtitleProvider(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getTitle(int position) {
        int defaultType = SearchResultFragment.DEFAULT_TYPE;
        return fragment.presenter.getData(position).subTitle;
    }

    @Override
    public final View getView(int position) {
        Context context = fragment.getContext();

        // Returns null when the fragment has no context, as when it is not attached.
        if (context != null) {
            // The root of item_subtitle must be a TextView for this cast; it is inflated without a
            // parent and not attached.
            TextView textView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_subtitle, null, false);
            int defaultType = SearchResultFragment.DEFAULT_TYPE;
            textView.setText(fragment.presenter.getData(position).subTitle);
            return textView;
        }
        return null;

    }
}
