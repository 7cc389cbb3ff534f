/*
 * Fetches one page of a podcast author's audio. The author id, lastId cursor, page size and page
 * number go straight to ApiService.authorAudios, and the call is wrapped by
 * RxSchedulingHelpers.ioToMain.
 */
package com.fentedex.news.listening.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.listening.contract.PodcastAuthorContract;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

public class PodcastAuthorModel implements PodcastAuthorContract.Model {
    @Override
    public Observable<BaseResponse<AuthorAudio>> getPodcastAudioList(String authorId, String lastId, int limitCount, int pageNo) {
        return RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService.class).authorAudios(authorId, lastId, limitCount, pageNo));
    }
}
