/*
 * Holds a growing list of live articles shown through a RecyclerView and pages through it with a
 * cursor. loadMore fetches the next batch from the model and appends it to articles. It then
 * notifies the attached adapter of just the inserted range and switches the view between the
 * empty, success and no-more-data states. refresh resets the cursor and hands its result to a
 * RefreshObserver. The static handleError chooses a full-screen error state or a toast, depending
 * on whether any articles are already held.
 */
package com.fentedex.news.youtubelive.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract.Presenter;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import liveview.YoutubeLiveListView;

import liveobserver.RefreshObserver;

public class YoutubeLiveListPresenter extends YoutubeLiveListContract.Presenter {
    public RecyclerView.Adapter adapter;
    /**
     * Set only by refresh; loadMore passes it along unchanged, and progress between batches is
     * carried by cursor.
     */
    public int page = 0;
    /**
     * "first" marks the start of the list. After each non-empty batch, cursor becomes the id of
     * that batch's last article.
     */
    public String cursor = "first";
    /**
     * The backing data for the adapter: getArticle and getItemCount read it, and loadMore only
     * appends to it.
     */
    public final ArrayList<ListArticle> articles = new ArrayList<>();
    @Override
    public ListArticle getArticle(int position) {
        // Positions at or past the end give null, but a negative position still reaches
        // articles.get and throws.
        return position < getItemCount() ? articles.get(position) : null;
    }

    public void loadMore(String id) {
        model.loadArticles(id, cursor, page)
                .subscribe(new Observer<BaseResponse<List<ListArticle>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<ListArticle>> response) {
                        List<ListArticle> data = response.data;
                        // Missing data is treated as an empty batch, which then leads to either
                        // the empty state or the no-more-data state.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        if (!data.isEmpty()) {
                            cursor = data.get(data.size() - 1).id;
                        }
                        // Captured before addAll so the adapter gets the exact inserted range. For
                        // example, 20 existing plus 10 new articles notifies positions 20 to 29.
                        int position = articles.size();
                        articles.addAll(data);
                        if (data.size() > 0 && adapter != null) {
                            adapter.notifyItemRangeInserted(position, data.size());
                        }
                        YoutubeLiveListView view = getView();
                        if (view != null) {
                            // The empty state appears only when nothing has ever been loaded. An
                            // empty batch on a non-empty list ends paging instead.
                            if (articles.isEmpty()) {
                                view.showState(EmptyCallback.class);
                            } else {
                                if (data.size() > 0) {
                                    view.showState(SuccessCallback.class);
                                    view.finishLoadMore();
                                } else {
                                    view.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing true makes handleError call finishLoadMore rather than
                        // finishRefresh.
                        handleError(YoutubeLiveListPresenter.this, e, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores page and restarts the cursor at "first". The response is handled by RefreshObserver,
     * not by the code in this class.
     */
    public void refresh(int page, String id) {
        this.page = page;
        cursor = "first";
        model.loadArticles(id, cursor, page)
                .subscribe(new RefreshObserver(this));
    }

    /**
     * With no articles yet, the whole screen switches to the no-network or generic error state;
     * otherwise existing items stay visible and only a toast appears. Only ConnectException counts
     * as no connection, and every other error shows the time_out text.
     */
    public static void handleError(YoutubeLiveListPresenter presenter, Throwable e, boolean loadMore) {
        YoutubeLiveListView view = presenter.getView();
        if (view == null) {
            return;
        }
        if (presenter.articles.isEmpty()) {
            if (e instanceof ConnectException) {
                view.showState(NoNetErrorCallback.class);
            } else {
                view.showState(ErrorCallback.class);
            }
        } else {
            if (e instanceof ConnectException) {
                view.showToast(BaseApp.getAppContext().getString(R.string.no_connect));
            } else {
                view.showToast(BaseApp.getAppContext().getString(R.string.time_out));
            }
        }
        // Stops the indicator started by the failing request: true ends load-more, false ends
        // refresh.
        if (loadMore) {
            view.finishLoadMore();
        } else {
            view.finishRefresh();
        }
    }

    @Override
    public void attachAdapter(RecyclerView.Adapter adapter) {
        // Stored so that loadMore can announce inserted ranges; while this is null, appended items
        // are not announced.
        this.adapter= adapter;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
