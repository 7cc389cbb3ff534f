/*
 * Declares the Retrofit GET endpoint for the video list, returned as an RxJava Observable of the
 * common response envelope.
 */
package com.fentedex.news.lannetro.net;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListVideo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface ApiService {
    /**
     * lannetro videos
     */
    @GET("contentQuery/lannetroVideos")
    Observable<BaseResponse<List<ListVideo>>> lannetroVideos();
}
