/*
 * Declares the common module's server endpoints for Retrofit. One-off requests return a Call that
 * the caller runs, and requests combined with Rx return an Observable. Most replies are wrapped in
 * BaseResponse, and a few return the raw body.
 */
package com.fentedex.common.network;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.UserBadge;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Server calls of the common module: the device's own session, the profile and badges, saved
 * items, push binding and the data the client hands back to the server.
 */
public interface ApiService {
    /** Signs the device in as a guest; the reply carries accessToken, refreshToken and userId. */
    @POST("patron/automaticLogin")
    Call<BaseResponse<JsonObject>> automaticLogin();

    /**
     * Sends the new nickname as a form field named value. The form-encoding annotation is what
     * allows Field parameters on this PUT.
     */
    @FormUrlEncoded
    @PUT("patron/account/info/nickname")
    Call<BaseResponse<String>> updateNickName(@Field("value") String value);

    /**
     * The account to look up is sent as a query parameter.
     */
    @GET("patron/account/info")
    Call<BaseResponse<AccountInfo>> getAccountInfo(@Query("account") String account);

    @GET("patron/badge/new")
    Observable<BaseResponse<List<UserBadge>>> getNewBadge();

    @GET("patron/badge/list")
    Observable<BaseResponse<List<UserBadge>>> getUserBadgeList(@Query("account") String account);

    /**
     * The string body is sent with a JSON content type. How the string is written depends on the
     * converter set on the Retrofit instance.
     */
    @Headers({"Content-Type: application/json"})
    @POST("patron/contact/address")
    Call<ResponseBody> contactAddressUpload(@Body String address);

    @Headers({"Content-Type: application/json"})
    @POST("patron/favorite/contentId")
    Call<BaseResponse> addFavourite(@Body String itemId);

    /**
     * Uses HTTP with hasBody because Retrofit's DELETE annotation allows no body. The item id goes
     * in the body, as it does in addFavourite.
     */
    @Headers({"Content-Type: application/json"})
    @HTTP(method = "DELETE", path = "patron/favorite/contentId", hasBody = true)
    Call<BaseResponse> cancelFavourite(@Body String itemId);

    /** Hands the server a video address that the client resolved from a page. */
    @FormUrlEncoded
    @POST("contentQuery/video/decoding")
    Observable<BaseResponse<Object>> decoding(@Field("pageUrl") String pageUrl, @Field("data") String data);

    /**
     * Unbinds both of this device's push tokens, passed as form fields, and returns the raw body.
     */
    @FormUrlEncoded
    @POST("msg/noticeToken/deleteByDevice")
    Call<ResponseBody> deleteByDevice(@Field("pushDevice") String pushDevice,
                                      @Field("notificationDevice") String notificationDevice);

    /** Two-letter code of the country that the device's address is in. */
    @GET("common/country/byIp")
    Call<BaseResponse<String>> getCountryByIp();

    /**
     * Both ids are sent as query parameters on the DELETE request.
     */
    @DELETE("quanzi/tribe/post")
    Observable<BaseResponse<Boolean>> deleteTribe(@Query("contentId") String contentId, @Query("tribeId") String tribeId);
}
