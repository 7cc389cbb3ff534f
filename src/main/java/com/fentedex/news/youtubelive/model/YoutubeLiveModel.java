/*
 * Requests the details of one live article by id from ApiService and returns the call wrapped by
 * RxSchedulingHelpers.ioToMain. YoutubeLivePresenter.loadDetails subscribes to the resulting
 * BaseResponse<ListArticle>.
 */
package com.fentedex.news.youtubelive.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.youtubelive.contract.YoutubeLiveContract;
import com.fentedex.news.youtubelive.contract.YoutubeLiveContract.Model;

import io.reactivex.Observable;

public class YoutubeLiveModel implements YoutubeLiveContract.Model {

    @Override
    public Observable<BaseResponse<ListArticle>> loadLiveArticle(String id) {
        // ApiClient.create is invoked on every call, and nothing is cached in this class.
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class)
                .getLiveDetails(id));
    }
}
