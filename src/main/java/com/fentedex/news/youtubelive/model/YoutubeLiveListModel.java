/*
 * Requests one batch of the live list from ApiService with id, the paging cursor, a fixed count of
 * 10 and the page number. The call is wrapped by RxSchedulingHelpers.ioToMain.
 */
package com.fentedex.news.youtubelive.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract;
import com.fentedex.news.youtubelive.contract.YoutubeLiveListContract.Model;

import io.reactivex.Observable;

public class YoutubeLiveListModel implements YoutubeLiveListContract.Model {

    @Override
    public Observable loadArticles(String id, String cursor, int page) {
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class)
                .getLiveList(id, cursor, 10, page));
    }
}
