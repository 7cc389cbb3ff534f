/*
 * Retrofit interface over GET endpoints under contentQuery/search, each returning an Observable of
 * a BaseResponse that wraps the body. The aggregate and per-section calls take the query q and a
 * page number, autocomplete takes only q, and the hot list takes nothing.
 */
package com.fentedex.news.search.net;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.search.data.HotSearch;
import com.fentedex.news.search.data.SearchAll;
import com.fentedex.news.search.data.SearchAutoComplete;
import com.fentedex.news.search.data.SearchPeople;
import com.fentedex.news.search.data.SearchTopic;
import com.fentedex.news.search.data.SearchTribe;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search endpoints of the content API: the aggregate result, one paged list per section,
 * suggestions while typing and the hot words.
 */
public interface SearchApiService {

    /**
     * Same q and page as the section calls, but returns one SearchAll object rather than a list.
     */
    @GET("contentQuery/search/all")
    Observable<BaseResponse<SearchAll>> all(@Query("q") String q, @Query("page") int page);

    @GET("contentQuery/search/posts")
    Observable<BaseResponse<List<ListArticle>>> posts(@Query("q") String q, @Query("page") int page);

    @GET("contentQuery/search/news")
    Observable<BaseResponse<List<ListArticle>>> news(@Query("q") String q, @Query("page") int page);

    @GET("contentQuery/search/people")
    Observable<BaseResponse<List<SearchPeople>>> people(@Query("q") String q, @Query("page") int page);

    @GET("contentQuery/search/topics")
    Observable<BaseResponse<List<SearchTopic>>> topics(@Query("q") String q, @Query("page") int page);

    @GET("contentQuery/search/tribes")
    Observable<BaseResponse<List<SearchTribe>>> tribes(@Query("q") String q, @Query("page") int page);

    /**
     * Takes no page: suggestions come back as a single list for the typed text.
     */
    @GET("contentQuery/search/autoComplete")
    Observable<BaseResponse<List<SearchAutoComplete>>> search(@Query("q") String q);

    @GET("contentQuery/search/hot")
    Observable<BaseResponse<List<HotSearch>>> searchHot();
}
