/*
 * An RxJava observer for the live list's refresh request. It writes the presenter's article list,
 * cursor and adapter, then updates the view. Its subscription is passed to the presenter's
 * addDisposable, and errors go to the presenter's shared handler with false as the flag.
 */
package liveobserver;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.youtubelive.presenter.YoutubeLiveListPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.List;
import liveview.YoutubeLiveListView;

/**
 * Result of a refresh of the live list: the first page replaces what was loaded.
 */
public final class RefreshObserver implements Observer<BaseResponse<List<ListArticle>>> {
    private final YoutubeLiveListPresenter presenter;

    public RefreshObserver(YoutubeLiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<List<ListArticle>> response) {
        List<ListArticle> data = response.data;
        // The list is cleared first, so an empty or null page leaves it empty rather than keeping
        // the old rows.
        presenter.articles.clear();
        if (data != null && !data.isEmpty()) {
            presenter.articles.addAll(data);
            // The cursor becomes the last article's id, and an empty page leaves the previous
            // cursor as it was.
            presenter.cursor = data.get(data.size() - 1).id;
        }
        if (presenter.adapter != null) {
            presenter.adapter.notifyDataSetChanged();
        }
        YoutubeLiveListView view = presenter.getView();
        // With no attached view the data is still stored and the adapter is still redrawn.
        if (view != null) {
            // The empty state shows when nothing came back and the content shows otherwise; the
            // refresh footer is closed in both cases.
            view.showState(presenter.articles.isEmpty() ? EmptyCallback.class : SuccessCallback.class);
            view.finishRefresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        YoutubeLiveListPresenter.handleError(presenter, e, false);
    }

    @Override
    public void onComplete() {
    }
}
