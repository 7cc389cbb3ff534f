/*
 * Assembles the listening home page list from two remote sources, author follows and a channel
 * config, each fetched through the model as an observable whose subscription is registered with
 * addDisposable. Each usable result is stored in a field, and updateDataList rebuilds dataList
 * from scratch as subscribed authors, recommended authors, followed channels, then a news title
 * followed by the channels. The view reads dataList through getDataList and is told to refresh
 * after each rebuild, so it holds the same list object that later rebuilds change in place.
 */
package com.fentedex.news.listening.presenter;

import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.App;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.listening.contract.ListenHomeContract;
import com.fentedex.news.listening.contract.ListenHomeContract.Presenter;
import com.fentedex.news.listening.data.ListenAuthors;
import com.fentedex.news.listening.data.ListenTitle;
import com.fentedex.news.listening.data.RecommendAuthors;
import com.fentedex.news.listening.data.SubscribedAuthors;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;
import com.galviza.news.more.ke.R;

import view.ListenHomeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listening.ListeningChannel;

public class ListenHomePagePresenter extends ListenHomeContract.Presenter {

    /**
     * Last non-empty author result; a null or empty response does not replace it.
     */
    private ListenAuthors authors;
    private final List<ListeningChannel> channelList;
    private final List<BaseData> dataList;

    private SubscribedAuthors subscribedAuthors;

    /**
     * Raw config string last parsed, used to skip identical configs that arrive again.
     */
    private String lastConfigValue = null;

    public ListenHomePagePresenter() {
        channelList = new ArrayList<>();
        dataList = new ArrayList<>();

    }


    private void updateDataList() {
        // Rebuilding starts from an empty list, so each section appears only when its source list
        // is non-empty.
        dataList.clear();
        if (authors != null && !authors.isEmpty()) {
            if (authors.userFollows != null && !authors.userFollows.isEmpty()) {
                // A new SubscribedAuthors is made on every rebuild with follows, so a tip hidden
                // by hideTipView stays hidden only on the current instance.
                subscribedAuthors = new SubscribedAuthors();
                subscribedAuthors.followLabelDataList = authors.userFollows;
                dataList.add(subscribedAuthors);
            }
            if (authors.recommendFollows != null && !authors.recommendFollows.isEmpty()) {
                RecommendAuthors recommendAuthors = new RecommendAuthors();
                recommendAuthors.followLabelDataList = authors.recommendFollows;
                dataList.add(recommendAuthors);
            }
            if (authors.channelFollows != null && !authors.channelFollows.isEmpty()) {
                dataList.addAll(authors.channelFollows);
            }
        }
        if (channelList != null && !channelList.isEmpty()) {
            int defaultValue = App.DEFAULT_VALUE;
            // The title row is added only when there are channels to follow it.
            dataList.add(new ListenTitle(BaseApp.getInstance().getString(R.string.news)));
            dataList.addAll(channelList);
        }
        ListenHomeView view = getView();
        // The view may be gone when a result arrives; the data is rebuilt anyway.
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public void hideTipView() {
        // Nothing to do without a subscribed row or with its tip already hidden, so the view gets
        // no extra refresh.
        if (subscribedAuthors == null || !subscribedAuthors.showTip) {
            return;
        }
        subscribedAuthors.showTip = false;
        ListenHomeView view = getView();
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public List<BaseData> getDataList() {
        // Returns the live list, not a copy, so the view sees later rebuilds.
        return dataList;
    }

    @Override
    public void getListenAuthors() {
        model.getListenAuthors().subscribe(new Observer<BaseResponse<ListenAuthors>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ListenAuthors> response) {
                ListenAuthors data = response.data;
                if (data != null && !data.isEmpty()) {
                    // Only the first 10 followed authors are kept, for example 14 become 10;
                    // subList returns a view backed by the original list.
                    if (data.userFollows != null && data.userFollows.size() > 10) {
                        data.userFollows = data.userFollows.subList(0, 10);
                    }
                    authors = data;
                    updateDataList();
                }
                ListenHomeView view = getView();
                if (view == null) {
                    return;
                }
                // The state follows the held authors, not just this response, so an empty response
                // after an earlier success still shows content.
                if (authors == null || authors.isEmpty()){
                    view.showCallback(EmptyCallback.class);
                }else {
                    view.showCallback(SuccessCallback.class);
                    view.hideLoading();

                }
            }

            @Override
            public void onError(Throwable e) {
                ListenHomeView view = getView();
                if (view == null) {
                    return;
                }
                // Without any data, a ConnectException gives the no-network screen and other
                // errors the general error screen; with data already shown, only a toast appears
                // and the content stays.
                if (authors == null || authors.isEmpty()){
                    if (e instanceof ConnectException){
                        view.showCallback(NoNetErrorCallback.class);
                    }else {
                        view.showCallback(ErrorCallback.class);
                    }
                }else {
                    if (e instanceof ConnectException){
                        int defaultValue = App.DEFAULT_VALUE;
                        view.showToast(BaseApp.getInstance().getString(R.string.no_connect));
                    }else {
                        int defaultValue = App.DEFAULT_VALUE;
                        view.showToast(BaseApp.getInstance().getString(R.string.time_out));
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getListenChannelConfig() {
        model.getListenChannelConfig().subscribe(new Observer<BaseResponse<List<CommonConfigResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
                List<CommonConfigResponse> data = response.data;
                // A missing or empty data list leaves the current channels unchanged.
                if (data == null || data.size() <= 0) {
                    return;
                }
                CommonConfigResponse commonConfigResponse = data.get(0);
                if (commonConfigResponse != null) {
                    String configValue = commonConfigResponse.getConfigValue();
                    // An empty value, or one equal to the last parsed string, is skipped, so an
                    // unchanged config causes no rebuild.
                    if (!TextUtils.isEmpty(configValue) && !TextUtils.equals(configValue, lastConfigValue)){
                        // Stored before parsing, so a value that fails to parse is not tried again
                        // until the server sends a different one.
                        lastConfigValue = configValue;
                        // Cleared first; if parsing stops midway, the channels parsed before the
                        // failure remain and the rebuild below still shows them.
                        channelList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(configValue);
                            JSONArray configJson = jsonObject.getJSONArray("listening");
                            for (int j = 0; j < configJson.length(); j++) {
                                JSONObject data1 = (JSONObject) configJson.get(j);
                                // Each entry object is handed whole to the ListeningChannel
                                // constructor.
                                channelList.add(new ListeningChannel(data1));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        updateDataList();
                    }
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

    @Override
    public SubscribedAuthors getSubscribedList() {
        // Null until a rebuild has found followed authors.
        return subscribedAuthors;
    }
}
