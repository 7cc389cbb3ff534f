/*
 * Reacts to the result of deleting saved articles. On success it rebuilds the fragment's article
 * list without the selected ids and copies it into the adapter with edit mode off. It then shows a
 * count toast, leaves edit mode, and shows the empty state when nothing remains. On failure it
 * only shows an error toast.
 */
package app.saved.network;

import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.saved.SavedAdapter;
import com.fentedex.news.saved.SavedFragment;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import favourite.FavouriteCallback;
import app.util.DisplayFormatter;

/**
 * Based on the callback function to notify the result of favorites,
 * remove the delete article manually, and set the adapter to the none-edit-mode.
 */
public final class SavedDeleteListener implements FavouriteCallback {
    public final SavedFragment fragment;

    public SavedDeleteListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Articles whose id is a key in selectedIds are dropped, and all others keep their order.
        List<ListArticle> list = new ArrayList<>();
        Set<String> ids = fragment.selectedIds.keySet();
        for (ListArticle article : fragment.articles) {
            if (ids.contains(article.id)) {
                continue;
            }
            list.add(article);
        }
        fragment.articles.clear();
        fragment.articles = list;

        fragment.adapter.isEditMode = false;
        fragment.adapter.notifyDataSetChanged();
        SavedAdapter adapter = fragment.adapter;
        // The adapter's list is cleared and refilled in place from the filtered fragment list.
        List<ListArticle> items = adapter.articles;
        items.clear();
        items.addAll(fragment.articles);
        adapter.notifyDataSetChanged();

        fragment.getActivity();
        // The count comes from the selected ids, not from the removed articles. For example, 3
        // selected ids give a count of 3 even if fewer articles matched.
        ToastFactory.makeTopToast(0,
                DisplayFormatter.getFormattedString(fragment.getContext(), R.string.cnt_delete_successfully, ids.size())).show();

        // 点击删除，如果删除成功就finish
        fragment.toggleEditMode();

        if (fragment.articles.size() == 0) {
            fragment.loadingView.showEmpty(0, null, null);
        }

    }

    @Override
    public final void onFailed() {
        fragment.getActivity();
        ToastFactory.makeNormalToast(0, fragment.getString(R.string.wrong)).show();

    }

    @Override
    public final void onDataLoaded(ArrayList list) {

    }

}
