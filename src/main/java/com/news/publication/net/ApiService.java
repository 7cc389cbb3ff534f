/*
 * Declares the HTTP endpoints the publishing feature calls, as a Retrofit interface whose methods
 * each return an RxJava Observable of the decoded reply. PostService gets an implementation
 * through ApiClient.createService and subscribes to post() and the upload calls. Every reply
 * except delete() is wrapped in BaseResponse, which carries bizCode, message and data.
 */
package com.news.publication.net;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.TribesBean;
import com.news.publication.data.CommonConfigResponse;
import com.news.publication.data.SearchResult;
import com.news.publication.data.TribeSuggestion;
import com.news.publication.data.UploadResponse;
import com.news.publication.data.UserSearch;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The header marks the pre-serialized string body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("common/config/query")
    Observable<BaseResponse<List<CommonConfigResponse>>> getCommonConfigObsevable(@Body String payload);

    /**
     * Pages through popular follows, keyed by the id and type of the last item already loaded,
     * with count items per page; the articleId argument is sent as lastId.
     */
    @GET("contentQuery/popularFollows/withType")
    Observable<BaseResponse<List<FollowLabelData>>> popularFollows(@Query("lastId") String articleId, @Query("lastType") String lastType, @Query("count") int count);

    @GET("contentQuery/tribe/suggestion")
    Observable<BaseResponse<TribeSuggestion>> suggestion();

    @GET("contentQuery/search/nickname")
    Observable<BaseResponse<List<UserSearch>>> searchNickname(@Query("q") String query);

    @GET("contentQuery/search/topic/autoComplete")
    Observable<BaseResponse<List<SearchResult>>> search(@Query("q") String query);

    @GET("contentQuery/search/tribe")
    Observable<BaseResponse<List<TribesBean>>> searchTribe(@Query("q") String query);

    /**
     * Sends the id as a form field and returns the raw body, so the caller has to parse the reply
     * itself.
     */
    @FormUrlEncoded
    @POST("ugc/user/delete")
    Observable<ResponseBody> delete(@Field("id") String id);


    /**
     * Asks the server to close the connection once the image upload is finished.
     */
    @Headers("Connection: close")
    @POST("msg/upload/microblog/image")
    Observable<BaseResponse<UploadResponse>> uploadImage(@Body RequestBody body);

    @POST("msg/upload/microblog/video")
    Observable<BaseResponse<UploadResponse>> uploadVideo(@Body RequestBody body);

    /**
     * PostService sends the Gson output of a Post here; on success, data holds the id that
     * handlePostSuccess stores in post.postId.
     */
    @Headers("Content-Type: application/json")
    @POST("ugc/user/post")
    Observable<BaseResponse<String>> post(@Body String payload);

    /**
     * The bizTpe argument is sent under the query name bizType.
     */
    @GET("contentQuery/userFollows")
    Observable<BaseResponse<List<FollowLabelData>>> userFollows(@Query("pid") String pid,
                                                                @Query("followType") String followType,
                                                                @Query("bizType") String bizTpe);
}
