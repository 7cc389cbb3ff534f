/*
 * Shows recommended follow labels in a RecyclerView, hidden until data arrives. startLoadData
 * fetches a page through ApiService, moving the work from the IO thread to the main thread, and
 * feeds the result to setData. setData builds a new adapter each time, shows or hides the panel by
 * item count, and forwards adapter events to clearListener. While attached, the panel subscribes
 * to FollowLabelEvent on the event bus. Detaching disposes that subscription and sets detached, so
 * late responses are dropped.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.activity.MuteClickListener;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

import app.model.event.FollowLabelEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.listen.FollowLabelConsumer;

public class FollowRecommendPanel extends ConstraintLayout {
    public static final int DEFAULT_INDEX = 0;


    public static final int DEFAULT_VALUE = 0;

    public ViewGroup rootView;
    public TextView titleView;
    public TextView moreView;
    public RecyclerView recyclerView;
    /**
     * Holds the event-bus subscription; it is created on attach, disposed and set to null on
     * detach.
     */
    public CompositeDisposable disposable;
    public FollowRecommendListAdapter.FollowActionListener clearListener;
    public FollowRecommendListAdapter adapter;
    public String refer;

    /**
     * The last non-null data given to setData; a null argument doesn't replace it.
     */
    public FollowRecommendListData data;
    /**
     * Set on detach and cleared on attach; onNext checks it so a response that arrives after the
     * view left the window is ignored.
     */
    public boolean detached = false;

    /**
     * One service instance is created for each panel, at construction.
     */
    public final ApiService apiService = ApiClient.createService(ApiService.class);

    public FollowRecommendPanel(Context context) {
        this(context, null);
    }

    public FollowRecommendPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowRecommendPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.list_follow_recommend,this);
        rootView = findViewById(R.id.view_root);
        titleView = findViewById(R.id.textView);
        moreView = findViewById(R.id.tv_recommend_more);
        recyclerView = findViewById(R.id.ry_recommend);
        moreView.setOnClickListener(new MuteClickListener(this, 5));
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    public FollowRecommendListData getData() {
        return data;
    }

    /**
     * Counts the stored data rather than the adapter, and returns 0 when the data or its list is
     * null.
     */
    public int getItemCount(){
        if(data!=null&& data.getFollowLabelData()!=null){
            return data.getFollowLabelData().size();
        }
        return 0;
    }

    public void setBackGroundColor(@ColorInt int color){
        rootView.setBackgroundColor(color);
    }

    public void setClearListener(FollowRecommendListAdapter.FollowActionListener clearListener) {
        this.clearListener = clearListener;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
    /**
     * A null argument clears the current adapter's list but leaves the visibility and the stored
     * data as they are. Data with a null list is ignored entirely. Otherwise a fresh adapter is
     * built with the current refer, so setRefer only takes effect if it is called before setData.
     */
    public void setData(FollowRecommendListData data){
        //清空数据
        if(data==null){
            if(adapter!=null){
                adapter.setFollowLabels(new ArrayList<>());
            }
        }
        if(data==null||data.getFollowLabelData()==null)
            return;
        this.data = data;
        if(data.getFollowLabelData().size()>0){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
        adapter = new FollowRecommendListAdapter(refer,false);
        recyclerView.setAdapter(adapter);
        adapter.setFollowLabels(data.getFollowLabelData());
        // The adapter's empty event hides the panel and then tells clearListener; item clicks are
        // only passed through.
        adapter.listener = new FollowRecommendListAdapter.FollowActionListener() {
            @Override
            public void onEmptyAction() {
                setVisibility(GONE);
                if (clearListener!=null){
                    clearListener.onEmptyAction();
                }
            }

            @Override
            public void onItemClick(FollowLabelData item) {
                if (clearListener!=null){
                    clearListener.onItemClick(item);
                }
            }
        };

    }

    /**
     * Requests with the given load type, page and position, plus the count argument 6. Only
     * responses with bizCode 10000 reach the callback; any other code produces no callback at all.
     * Errors go to onFailure whether or not the panel is detached. The Disposable from onSubscribe
     * is not kept, so the detached flag in onNext is what keeps a late success away from the
     * callback.
     */
    public void loadData(int loadType, String page, String pos, final DataCallback<FollowRecommendListData> callback) {
        Observable<BaseResponse<List<FollowLabelData>>> observable = apiService.recommendFollows(loadType,6,page,pos);
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<FollowLabelData>> listBaseResponse) {
                if (detached) {
                    return;
                }
                if (listBaseResponse.bizCode == 10000) {
                    // The result records the page it was requested for.
                    FollowRecommendListData data = new FollowRecommendListData(page);
                    data.setFollowLabelData(listBaseResponse.data);
                    if (callback!=null)
                        callback.onGetData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback!=null)
                    callback.onFailure(e);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Passes a null position. Failures are ignored, so the panel stays as it was.
     */
    public void startLoadData(int loadType,String page){
        loadData(loadType, page,null, new DataCallback<FollowRecommendListData>() {
            @Override
            public void onGetData(FollowRecommendListData data) {
                setData(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    /**
     * Creates the container if needed and subscribes again on every attach. Events are delivered
     * on the main thread to a FollowLabelConsumer built with this panel.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        if(disposable==null)
            disposable = new CompositeDisposable();
        disposable.add(RxEventBus.getInstance()
                .observeEvents(FollowLabelEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowLabelConsumer(this, 1)));
    }

    /**
     * Setting the container to null makes the next attach create a fresh one.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        RxEventBus.unsubscribe(disposable);
        disposable = null;
    }
}
