/*
 * Observer for one page of the followers list that appends the page to the fragment's followers,
 * advances its paging cursor and picks the load state to show. Failures and non-success responses
 * go to the fragment's shared error handler, and every callback is ignored once the fragment is
 * detached.
 */
package app.myfollow;

import io.reactivex.disposables.Disposable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.myfollow.MyFollowersFragment;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.MyFollowersEmptyCallback;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public final class MyFollowersSubscriber implements Observer {
    public final MyFollowersFragment fragment;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        // A detached fragment has no screen to update, so the error is dropped.
        if (fragment.isDetached()) {
            return;
        }
        MyFollowersFragment.handleLoadError(fragment, th, true);
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse<List<FollowLabelData>> response = (BaseResponse<List<FollowLabelData>>) obj;
        if (fragment.isDetached()) {
            return;
        }
        // Only bizCode 10000 with non-null data is treated as success; any other code, or null
        // data, falls through to the error handler with a null throwable.
        if (response.bizCode == 10000) {
            List<FollowLabelData> list = response.data;
            if (list != null) {
                boolean empty = list.isEmpty();
                ArrayList arrayList = fragment.followers;
                if (!empty) {
                    // The last item's id becomes the cursor for the next page; an empty page
                    // leaves the cursor unchanged.
                    fragment.pageCursor = list.get(list.size() - 1).id;
                }
                // The old size is captured before addAll so the insert notification starts at the
                // old end, e.g. 20 existing plus 10 new gives notifyItemRangeInserted(20, 10).
                int itemCount = arrayList.size();
                arrayList.addAll(list);
                if (list.size() > 0 && fragment.adapter != null) {
                    fragment.adapter.notifyItemRangeInserted(itemCount, list.size());
                }
                // Whole list empty shows the empty state; a non-empty page shows success; an empty
                // page after earlier pages marks no more data, but only when a footer exists.
                if (arrayList.isEmpty()) {
                    fragment.showLoadState(MyFollowersEmptyCallback.class);
                    return;
                } else if (list.size() > 0) {
                    fragment.showLoadState(SuccessCallback.class);
                    fragment.refreshLayout.finishLoadMore();
                    return;
                } else if (fragment.footer == null) {
                    return;
                } else {
                    fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
            }
        }
        MyFollowersFragment.handleLoadError(fragment, null, true);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    public MyFollowersSubscriber(MyFollowersFragment myFollowersFragment) {
        this.fragment = myFollowersFragment;
    }
}
