package com.fentedex.news.lannetro.net;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListVideo;

import io.reactivex.m_2;

import java.util.List;

import retrofit2.http.GET;

public interface ApiService {
    /**
     * lannetro videos
     */
    @GET("contentQuery/lannetroVideos")
    m_2<BaseResponse<List<ListVideo>>> lannetroVideos();
}
