package com.fentedex.news.listening.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.PodcastData;
import com.fentedex.news.listening.contract.ListenDetailContract;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model for the listen detail screen; each call builds an ApiService client and passes the request
 * Observable through RxSchedulingHelpers.ioToMain before returning it.
 */
public class ListenDetailModel implements ListenDetailContract.Model {
    @Override
    public Observable<BaseResponse<AudioVO>> getAudioDetail(String id) {
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).audioDetail(id));
    }

    @Override
    public Observable<BaseResponse<List<PodcastData>>> recommendPodcasts(String id) {
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).recommendPodcasts(id));
    }
}
