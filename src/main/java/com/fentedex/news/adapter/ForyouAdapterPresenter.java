/*
 * Presenter for the For You feed that also serves as its ContentListener. onFeedEvent looks for an
 * existing PostData row in newDatas by the same object or an equal id. It then updates or removes
 * that row in place with item-level notifications, or inserts a new row at the top. showLoading
 * starts a full refresh, while refreshItems only rebinds the rows already shown.
 */
package com.fentedex.news.adapter;

import androidx.annotation.NonNull;

import com.fentedex.news.adapter.holder.PostData;
import com.fentedex.news.data.BaseData;

import app.event.PostEvent;

/**
 * Presenter of the For You feed: its data comes from the for_you source, and each refresh is
 * stacked on top of the items already shown, with the mid-refresh marker between them.
 */
public final class ForyouAdapterPresenter extends BaseNewsListPresenter<ForYouListAdapter> implements ContentListener {
    public ForyouAdapterPresenter(@NonNull AdapterHost host) {
        super(host, new ForYouListAdapter(), "for_you");
        keepCache = true;
    }

    /**
     * Keeps the status row of the user's post at the top of the feed in step with its upload: it
     * appears while the post waits (0), uploads (1) or failed (3), and goes once it is published
     * (2) or deleted (4).
     */
    public void onFeedEvent(PostEvent event) {
        // An event without a post changes nothing.
        if (event.post == null) {
            return;
        }
        // Index i is also used as the adapter position, so newDatas must hold the adapter's items
        // in the same order.
        for (int i = 0; i < newDatas.size(); i++) {
            BaseData item = newDatas.get(i);
            if (!(item instanceof PostData)) {
                continue;
            }
            PostData row = (PostData) item;
            // A row matches when it holds the same post object, or when the post ids are equal and
            // not null. A row whose post has a null id only matches that exact object.
            if (row.post == event.post || (row.post.id != null && row.post.id.equals(event.post.id))) {
                // Statuses 2 and 4 remove the row. Every other status, including values other than
                // 0, 1 and 3, replaces status and post, and the "status" payload lets the holder
                // rebind only that part.
                if (event.status == 2 || event.status == 4) {
                    newDatas.remove(i);
                    adapter.notifyItemRemoved(i);
                } else {
                    row.status = event.status;
                    row.post = event.post;
                    adapter.notifyItemChanged(i, "status");
                }
                // Only the first matching row is handled.
                return;
            }
        }
        // With no matching row, only statuses 0, 1 and 3 add a row; a 2 or 4 for an unknown post
        // is dropped. Example: status 1 for a new post inserts at position 0.
        if (event.status == 0 || event.status == 1 || event.status == 3) {
            PostData row = new PostData();
            row.status = event.status;
            row.post = event.post;
            newDatas.add(0, row);
            adapter.notifyItemInserted(0);
        }
    }
    // ContentListener: the For You fragment's events. Post states go to the status row, the rest to
    // the host; a joined tribe reloads the feed, and flag, language and article updates rebuild it.
    @Override
    public void showLoading() {
        // Starts a full refresh instead of only showing a spinner.
        refresh();
    }

    @Override
    public void hideLoading() {
        view.onLoadComplete();
    }

    @Override
    public void showContent(PostEvent event) {
        onFeedEvent(event);
    }

    @Override
    public void showError() {
        view.showError();
    }

    @Override
    public void resetFlagItems() {
        notifyDataChange();
    }

    @Override
    public void updateLanguageItems() {
        notifyDataChange();
    }

    @Override
    public void refreshItems() {
        adapter.notifyDataSetChanged();
    }
}
