/*
 * A panel that fetches the tribes recommended for a given tribe and lists up to six of them in a
 * RecyclerView. It starts hidden. loadData requests the list through ApiService and delivers the
 * result through RxSchedulingHelpers.ioToMain. setData makes the panel visible only when a bizCode
 * 10000 response brings a non-empty list. Failed or empty results change nothing, so a panel that
 * was never filled stays hidden.
 */
package com.fentedex.news.tribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.adapter.TribeRelatedAdapter;
import com.fentedex.news.tribe.data.TribeInfo;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;

public class RelatedTribesPanel extends LinearLayout {

    public RecyclerView recyclerView;

    public RelatedTribesPanel(Context context) {
        this(context, null);
    }

    public RelatedTribesPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedTribesPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is inflated into this panel, so panel_related_tribes must contain
        // recycler_view; without it recyclerView is null and setData fails.
        LayoutInflater.from(getContext()).inflate(R.layout.panel_related_tribes, this);
        recyclerView = findViewById(R.id.recycler_view);
        // The panel stays hidden until setData receives at least one tribe.
        setVisibility(GONE);
    }

    private void setData(List<TribeInfo> tribes) {
        if (tribes != null && tribes.size() > 0) {
            // The list is capped at six entries: ten tribes show only the first six. subList gives
            // a view backed by the response list, not a copy.
            if (tribes.size() > 6) {
                tribes = tribes.subList(0, 6);
            }
            recyclerView.setAdapter(new TribeRelatedAdapter(tribes));
            setVisibility(VISIBLE);
        }
    }

    /**
     * Each call sends a new request. A later successful response replaces the adapter set by an
     * earlier one.
     */
    public void loadData(String tribeId) {
        Observable<BaseResponse<List<TribeInfo>>> observable = ApiClient.createService(ApiService.class).getRecommendTribes(
                tribeId);
        ThreadPoolExecutor executor = RxExecutors.executor;
        RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new Observer<BaseResponse<List<TribeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<TribeInfo>> listBaseResponse) {
                        // Only bizCode 10000 responses reach setData; other codes and errors are
                        // ignored.
                        if (listBaseResponse.bizCode == 10000) {
                            List<TribeInfo> list = listBaseResponse.data;
                            setData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
