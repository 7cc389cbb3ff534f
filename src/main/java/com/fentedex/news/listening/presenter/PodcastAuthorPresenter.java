/*
 * Pages through one author's podcast audio for a list screen, keeping the loaded items in dataList
 * and mirroring them into that author's list in PlayListStore. loadAudioList sends lastId as a
 * cursor, appends each page, tells the bound adapter which range was inserted and picks the view
 * state. clearData resets the list, the count and the cursor, so the next load starts again from
 * page one. The adapter reads rows through getItem and getItemCount, and notifyPlayerChanged
 * redraws the rows of the previously and currently playing ids.
 */
package com.fentedex.news.listening.presenter;

import android.text.TextUtils;

import app.audio.PlayListStore;

import view.PodcastAuthorView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.App;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.listening.adapter.PodcastAuthorListAdapter;
import com.fentedex.news.listening.contract.PodcastAuthorContract;
import com.fentedex.news.listening.contract.PodcastAuthorContract.Presenter;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

public class PodcastAuthorPresenter extends PodcastAuthorContract.Presenter {

    private String authorId;

    /**
     * Paging cursor; empty means no page has loaded since construction or the last clearData.
     */
    private String lastId = "";

    private List<AudioVO> dataList = new ArrayList<>();

    private PodcastAuthorListAdapter adapter;

    private int sortType;

    /**
     * Total reported by the server; only the first page's response sets it, and later pages leave
     * it alone.
     */
    private int totalNum;

    @Override
    public void clearData() {
        dataList.clear();
        totalNum = 0;
        lastId = "";
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public AudioVO getItem(int position) {
        // A position at or past the end gives null instead of throwing, so callers must handle a
        // missing item.
        if (position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public void loadAudioList(String id, int page, int sort) {
        this.authorId = id;
        this.sortType = sort;
        // Starting from the first page empties the author's shared play list, so it can be rebuilt
        // from the new results.
        if (TextUtils.isEmpty(lastId)) {
            PlayListStore.getInstance().getAuthorList(id).clear();
        }
        model.getPodcastAudioList(id, lastId, page, sort)
                .subscribe(new Observer<BaseResponse<AuthorAudio>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<AuthorAudio> response) {
                        AuthorAudio a = response.data;
                        List<AudioVO> loadList = null;
                        if (a != null) {
                            loadList = a.getAudios();
                            // This check runs before lastId moves below, so only the first page's
                            // total is stored.
                            if (TextUtils.isEmpty(lastId)) {
                                totalNum = a.getTotalNum();
                            }
                        }
                        if (loadList == null) {
                            loadList = new ArrayList<>();
                        }

                        // The cursor moves to the last new item before the view is checked, so it
                        // advances even when no view is attached.
                        if (!loadList.isEmpty()) {
                            lastId = loadList.get(loadList.size() - 1).id;
                        }
                        PodcastAuthorView view = getView();
                        // An empty page with nothing loaded shows the empty state; an empty page
                        // after earlier pages means paging has ended.
                        if (loadList.isEmpty() && dataList.isEmpty() && view != null) {
                            view.showCallback(EmptyCallback.class);
                            return;
                        }
                        if (loadList.isEmpty() && view != null) {
                            view.showNoMoreData();
                            return;
                        }
                        // preSize is the insert position: with 10 items shown and 5 new ones, the
                        // adapter is told that 5 rows were inserted at position 10.
                        int preSize = dataList.size();
                        dataList.addAll(loadList);
                        // The store list is rebuilt from the whole dataList rather than appended
                        // to, so after each page it holds the same items in the same order.
                        PlayListStore.getInstance().getAuthorList(id).clear();
                        PlayListStore.getInstance().getAuthorList(id).addAll(dataList);
                        if (view != null) {
                            view.showCallback(SuccessCallback.class);
                            if (adapter != null) {
                                adapter.notifyItemRangeInserted(preSize, loadList.size());
                            }
                            view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PodcastAuthorView view = getView();
                        if (view == null) {
                            return;
                        }
                        // With nothing shown, a ConnectException selects the no-network page and
                        // any other error the generic error page. With items already shown, they
                        // stay and only a toast appears: no_connect for a ConnectException and
                        // time_out for anything else.
                        if (dataList.isEmpty()) {
                            if (e instanceof ConnectException) {
                                view.showCallback(NoNetErrorCallback.class);
                            } else {
                                view.showCallback(ErrorCallback.class);
                            }
                        } else {
                            if (e instanceof ConnectException) {
                                int appState = App.state;
                                view.showToast(BaseApp.getContext().getString(R.string.no_connect));
                            } else {
                                int appState = App.state;
                                view.showToast(BaseApp.getContext().getString(R.string.time_out));
                            }
                            view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Redraws the rows whose id matches the previously or currently playing id. bindAdapter must
     * be called first, because adapter is used here without a null check.
     */
    @Override
    public void notifyPlayerChanged(String pretty, String cur) {
        for (int i = 0; i < dataList.size(); i++) {
            AudioVO item = dataList.get(i);
            if (TextUtils.equals(item.id, pretty)) {
                adapter.notifyItemChanged(i);
            } else if (TextUtils.equals(item.id, cur)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void bindAdapter(PodcastAuthorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getAuthorId() {
        return authorId;
    }

    @Override
    public List<AudioVO> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getSortType() {
        return sortType;
    }

    @Override
    public int getTotalNum() {
        return totalNum;
    }

}
