/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one request per method; Retrofit
 * builds the implementation at runtime from the annotations. Relative paths resolve against the
 * Retrofit instance's base URL, while a few methods use an absolute URL or @Url to reach another
 * location. Data travels as query parameters, form fields, path segments, or a single String body
 * that a header labels as JSON. Methods returning Call send their request when the caller executes
 * or enqueues that Call, and a Call is used only once. Methods returning Observable send it on
 * each subscription. Several endpoints are declared twice, once per return style, so callers can
 * pick blocking or callback use or an Rx chain for the same server path.
 */
package com.fentedex.news.network;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.InboxUnRead;
import com.fentedex.news.data.AdsData;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.AuthorAudio;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.Comment;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.data.ExplorePostData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.HomeAd;
import com.fentedex.news.data.HotTagData;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.Location;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.data.MatchPostInfoResponse;
import com.fentedex.news.data.MessageCountResponse;
import com.fentedex.news.data.MessageResponse;
import com.fentedex.news.data.ParticipateInfo;
import com.fentedex.news.data.PodcastData;
import com.fentedex.news.data.PostLinkInfo;
import com.fentedex.news.data.PullData;
import com.fentedex.news.data.PushResponse;
import com.fentedex.news.data.RecommendPortrait;
import com.fentedex.news.data.ReplyMatchPostsResponse;
import com.fentedex.news.data.TopicInfo;
import com.fentedex.news.data.UserCenterAdData;
import com.fentedex.news.data.UserHobbiesVO;
import com.fentedex.news.data.VersionData;
import com.fentedex.news.data.VoteData;
import com.fentedex.news.listening.data.ListenAuthors;
import com.fentedex.news.synolor.data.SynoLorGroup;
import com.fentedex.news.synolor.data.SynoLorGroupData;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.UserTribeList;
import com.fentedex.news.user.data.UploadAvatarResponseData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Several names are overloaded: getHeadlineList, getListArticle, userFollows, recommendFollows,
 * getRecommendMicroBlog, recommendPosts and getSplashNativeAd/refreshSplashOpenAd. Retrofit reads
 * each overload's own annotations, so overloads may hit different paths or send different query
 * parameters.
 */
public interface ApiService {


    /**
     * The whole request body is the single String argument, and the header marks it as JSON. The
     * result is an untyped BaseResponse, so callers can read only the wrapper's own fields.
     */
    @Headers({"Content-Type: application/json"})
    @POST("patron/firstFavorite/commit")
    Call<BaseResponse> firstFavorite(@Body String itemId);


    /**
     * Shares its path with cancelFavourite. Only the HTTP method, POST here and DELETE there,
     * tells adding from removing.
     */
    @Headers({"Content-Type: application/json"})
    @POST("patron/favorite/contentId")
    Call<BaseResponse> addFavourite(@Body String itemId);

    @Headers({"Content-Type: application/json"})
    @HTTP(method = "DELETE", path = "patron/favorite/contentId", hasBody = true)
    Call<BaseResponse> cancelFavourite(@Body String itemId);

    /**
     * Plural path. The one String body carries every id to remove in whatever format the caller
     * builds, and it goes through the same DELETE-with-body route as cancelFavourite.
     */
    @Headers({"Content-Type: application/json"})
    @HTTP(method = "DELETE", path = "patron/favorite/contentIds", hasBody = true)
    Call<BaseResponse> cancelAllFavourites(@Body String itemIds);

    // get favourites list
    @GET("patron/favorite/contentIds")
    Call<BaseResponse<List<String>>> getFavoriteList(@Query("contentType") int type);

    /**
     * Both values are Strings. Retrofit leaves a null query argument out of the URL instead of
     * sending the text "null".
     */
    @GET("contentQuery/follow")
    Observable<BaseResponse<FollowLabelData>> getFollowDetails(@Query("id") String id, @Query("followType") String followType);

    /**
     * lastId and count are passed through as query parameters. count is a primitive, so it is
     * always present: count 20 gives count=20. A null lastId is left out entirely. Other
     * lastId/count methods below behave the same way.
     */
    @GET("contentQuery/followArticles")
    Observable<BaseResponse<List<ListArticle>>> getFollowArticle(@Query("followId") String followId, @Query("lastId") String lastId, @Query("count") int count);

    /**
     * Fetches the header details for a special-coverage item, typed as FollowLabelData like
     * getFollowDetails.
     */
    @GET("contentQuery/specialCoverage/info")
    Observable<BaseResponse<FollowLabelData>> getSynoLorFollowDetails(@Query("id") String id);

    /**
     * Three String parameters. Any of them that is null is dropped, so passing only id sends just
     * id=....
     */
    @GET("contentQuery/specialCoverage/list")
    Observable<BaseResponse<SynoLorGroupData>> getSynoLorGroupData(@Query("id") String id, @Query("type") String type, @Query("lastId") String lastId);

    /**
     * Returns an Observable, so nothing is sent until subscription, and each new subscription
     * sends the request again.
     */
    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/follows/withType")
    Observable<BaseResponse> follow(@Body String followItem);

    @Headers({"Content-Type: application/json"})
    @HTTP(method = "DELETE", path = "contentQuery/follows/withType", hasBody = true)
    Observable<BaseResponse> unFollow(@Body String followItem);

    /**
     * Same endpoint as getCommonConfigObsevable. This variant keeps the data as a raw JsonArray
     * that the caller inspects itself.
     */
    @Headers({"Content-Type: application/json"})
    @POST("common/config/query")
    Call<BaseResponse<JsonArray>> getCommonConfig(@Body String configNames);

    /**
     * The converter maps each element of data to CommonConfigResponse instead of leaving it as a
     * JsonArray.
     */
    @Headers({"Content-Type: application/json"})
    @POST("common/config/query")
    Observable<BaseResponse<List<CommonConfigResponse>>> getCommonConfigObsevable(@Body String configNames);

    /**
     * Relative path, so the request goes to the configured base URL.
     */
    @GET("contentQuery/article")
    Call<BaseResponse<ListArticle>> getArticleDetail(@Query("id") String id, @Query("source") String source);


    @GET("https://api.accompany.example/api/contentQuery/article")
    Call<BaseResponse<ListArticle>> getArticleDetailAccompany(@Query("id") String id, @Query("source") String source);

    /**
     * Returns one content item from its dynamic endpoint. getContentStatic is the static
     * counterpart with the same id-only signature.
     */
    @GET("contentQuery/content/dynamic")
    Observable<BaseResponse<ListArticle>> getContentDynamic(@Query("id") String id);

    @GET("contentQuery/content/static")
    Observable<BaseResponse<ListArticle>> getContentStatic(@Query("id") String id);

    /**
     * This getListArticle overload takes only an id and hits media/info. The five-argument
     * overload hits indexArticles and returns a list.
     */
    @GET("contentQuery/media/info")
    Observable<BaseResponse<ListArticle>> getListArticle(@Query("id") String id);

    /**
     * Observable form of the microblog detail call. getMicroBlogDetailCall hits the same path but
     * also sends source.
     */
    @GET("contentQuery/microblogs")
    Observable<BaseResponse<ListArticle>> getMicroBlogDetail(@Query("id") String id);

    @GET("contentQuery/microblogs")
    Call<BaseResponse<ListArticle>> getMicroBlogDetailCall(@Query("id") String id, @Query("source") String source);


    /**
     * A POST whose data all travels in the query string, with no request body. The reply is an
     * untyped CircleBaseResponse.
     */
    @POST("quanzi/user/login")
    Call<CircleBaseResponse> circleLogin(@Query("avatarUrl") String avatarUrl, @Query("nickName") String nickName, @Query("sign") String sign);

    /**
     * like is a String query value, so the caller supplies its literal text. getCircleLike1 at the
     * end is the Observable version of the same request.
     */
    @GET("quanzi/like")
    Call<CircleBaseResponse> circleLike(@Query("postId") String postId, @Query("commentId") String commentId
            , @Query("like") String like);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException if the map
     * holds a null key or value. replyPosts sends to the same endpoint as an Observable.
     */
    @FormUrlEncoded
    @POST("quanzi/replyPosts")
    Call<ReplyMatchPostsResponse> circleReplyPosts(@FieldMap Map<String, String> data);

    /**
     * Form POST under the quanzi path, typed as BaseResponse rather than CircleBaseResponse like
     * its neighbours.
     */
    @FormUrlEncoded
    @POST("quanzi/comment/delete")
    Call<BaseResponse> deleteComment(@Field("commentId") String commentId);

    @GET("quanzi/chat/list")
    Observable<CircleBaseResponse<List<ChatMessage>>> getChatList();

    /**
     * messageId is a primitive long, so it is always sent. A value of 0 goes out literally as
     * messageId=0.
     */
    @GET("quanzi/chat/session")
    Observable<CircleBaseResponse<List<ChatMessage>>> getChatMessageList(@Query("toUserId") String userId, @Query("messageId") long messageId);

    @Headers({"Content-Type: application/json"})
    @POST("quanzi/chat/send")
    Observable<CircleBaseResponse<ChatMessage>> sendMessage(@Body String message);

    /**
     * lastMsgId is a primitive and always sent. The data field is typed Boolean.
     */
    @FormUrlEncoded
    @POST("quanzi/chat/read")
    Call<CircleBaseResponse<Boolean>> setChatRead(@Field("fromUserId") String fromUserId, @Field("lastMsgId") long lastMsgId);

    /**
     * The mute state comes back as an Integer, which setChatMute sends back as the int field mute.
     */
    @GET("quanzi/chat/isMute")
    Observable<CircleBaseResponse<Integer>> isChatMute(@Query("toUserId") String userId);

    @FormUrlEncoded
    @POST("quanzi/chat/mute")
    Observable<CircleBaseResponse> setChatMute(@Field("toUserId") String userId, @Field("mute") int isMute);

    /**
     * Observable form. getMessageList sends the same request as a Call. Both parse MessageResponse
     * directly, with no BaseResponse wrapper.
     */
    @GET("quanzi/messages")
    Observable<MessageResponse> getUserMessageList(@Query("lastId") String lastId);

    /**
     * getMicroBlogHotComments has the same shape but a different path, hotComments, so the two
     * lists come from different server queries.
     */
    @GET("quanzi/newTopComments")
    Call<CircleBaseResponse<List<Comment>>> getHotComments(@Query("postId") String postId);

    @GET("quanzi/hotComments")
    Call<CircleBaseResponse<List<Comment>>> getMicroBlogHotComments(@Query("postId") String postId);

    /**
     * Same MatchPostInfoResponse type as postInfo, but sent as a plain GET with product in the
     * query.
     */
    @GET("quanzi/mixComments")
    Observable<MatchPostInfoResponse> mixComments(@Query("postId") String postId, @Query("product") String product);


    @GET("contentQuery/live")
    Observable<BaseResponse<ListArticle>> getLiveDetails(@Query("id") String id);

    /**
     * This overload and the next share one path. Retrofit adds query parameters in argument order,
     * so this one builds channel=…&lastId=…&count=…, the other lastId=…&count=…&channel=….
     */
    @GET("contentQuery/headlines/list")
    Observable<BaseResponse<HeadlineBean>> getHeadlineList(@Query("channel") String channelId, @Query("lastId") String lastId, @Query("count") int count);

    /**
     * Call form of the headline list. The Java parameter is named id but is bound to lastId.
     */
    @GET("contentQuery/headlines/list")
    Call<BaseResponse<HeadlineBean>> getHeadlineList(@Query("lastId") String id, @Query("count") int count, @Query("channel") String channelId);

    /**
     * The Java parameter offset is sent as lastId, so it is the same cursor paging as the other
     * list calls.
     */
    @Deprecated
    @GET("contentQuery/authorArticles")
    Observable<BaseResponse<List<ListArticle>>> getAuthorArticle(@Query("id") String id, @Query("lastId") String offset, @Query("count") int count);

    /**
     * Author paging sent as authorId, unlike getAuthorArticle and getAuthorContents, which send
     * id.
     */
    @GET("contentQuery/author/list")
    Observable<BaseResponse<List<ListArticle>>> getAuthorMicroBlog(@Query("authorId") String id, @Query("lastId") String offset, @Query("count") int count);

    @GET("contentQuery/authorContents")
    Observable<BaseResponse<List<ListArticle>>> getAuthorContents(@Query("id") String id, @Query("lastId") String offset, @Query("count") int count);


    /**
     * sortType is primitive, so it is always sent along with count.
     */
    @GET("contentQuery/live/list")
    Observable<BaseResponse<List<ListArticle>>> getLiveList(@Query("id") String id, @Query("lastId") String offset, @Query("count") int count, @Query("sortType") int sortType);

    @GET("contentQuery/location/info")
    Observable<BaseResponse<Location>> getLocationDetails(@Query("id") String id);

    /**
     * The location id goes out as id and is paged by lastId and count.
     */
    @GET("contentQuery/location/latest/contents")
    Observable<BaseResponse<List<ListArticle>>> getLocationArticle(@Query("id") String locationId, @Query("lastId") String lastId, @Query("count") int count);

    /**
     * isFirstPage is a primitive boolean, sent as true or false. The four String arguments are
     * omitted when null.
     */
    @GET("contentQuery/indexArticles")
    Observable<BaseResponse<List<ListArticle>>> getListArticle(@Query("channelId") String channelId, @Query("source") String source, @Query("bizType") String bizType, @Query("extraMsg") String extraMsg, @Query("isFirstPage") boolean isFirstPage);

    /**
     * Observable offline list. getOfflineArticles below hits a different path as a Call.
     */
    @GET("contentQuery/indexArticles/offline")
    Observable<BaseResponse<List<ListArticle>>> getOfflineListArticle(@Query("channelId") String channelId, @Query("count") int count);

    @GET("contentQuery/offlineArticles")
    Call<BaseResponse<List<ListArticle>>> getOfflineArticles(@Query("channelId") String channelId, @Query("count") int count);

    /**
     * Returns ListVideo. Methods whose path ends in _mix, such as the next one, return ListArticle
     * instead, and that pattern repeats for video_mix, relatedVideos_mix and authorVideos_mix.
     */
    @GET("contentQuery/indexVideos")
    Observable<BaseResponse<List<ListVideo>>> indexVideosChannel(@Query("channel") String channel);

    @GET("contentQuery/indexVideos_mix")
    Observable<BaseResponse<List<ListArticle>>> indexVideosChannelMix(@Query("channel") String channel);


    @GET("contentQuery/recommendArticles")
    Call<BaseResponse<List<ListArticle>>> getRecommendArticles(@Query("articleId") String articleId);

    @GET("contentQuery/video")
    Call<BaseResponse<ListVideo>> getVideoDetail(@Query("id") String id);

    @GET("contentQuery/video_mix")
    Observable<BaseResponse<ListArticle>> getVideoMix(@Query("id") String id);

    /**
     * Same endpoint as getRelatedVideos. This one is an Observable and the other a Call.
     */
    @GET("contentQuery/relatedVideos")
    Observable<BaseResponse<List<ListVideo>>> relatedVideos(@Query("videoId") String id);

    @GET("contentQuery/relatedVideos_mix")
    Observable<BaseResponse<List<ListArticle>>> relatedVideosMix(@Query("videoId") String id);

    @GET("contentQuery/relatedVideos")
    Call<BaseResponse<List<ListVideo>>> getRelatedVideos(@Query("videoId") String id);

    /**
     * The version String is omitted if null, so the server then gets no version at all.
     */
    @GET("contentQuery/allChannels")
    Call<BaseResponse<List<ChannelData>>> getChannels(@Query("version") String version);

    @GET("contentQuery/channelsWithFollow")
    Observable<BaseResponse<List<ChannelData>>> channelsWithFollow();

    /**
     * Full userFollows overload. The two-argument one below hits the same path with only
     * followType and bizType.
     */
    @GET("contentQuery/userFollows")
    Observable<BaseResponse<List<FollowLabelData>>> userFollows(@Query("pid") String pid, @Query("followType") String type, @Query("bizType") String bizType, @Query("lastId") String lastId, @Query("count") int count, @Query("refer") String refer);

    @GET("contentQuery/userFollows")
    Observable<BaseResponse<List<FollowLabelData>>> userFollows(@Query("followType") String type, @Query("bizType") String bizType);

    /**
     * The Java parameter followId is sent as lastId.
     */
    @GET("contentQuery/userFollowers")
    Observable<BaseResponse<List<FollowLabelData>>> userFollowers(@Query("pid") String pid, @Query("lastId") String followId, @Query("count") int count);

    /**
     * position is a primitive int and is always sent.
     */
    @GET("contentQuery/userTribes")
    Observable<BaseResponse<UserTribeList>> userTribes(@Query("pid") String id, @Query("position") int position);

    /**
     * The Java parameter tribeId is sent as lastId, the paging cursor.
     */
    @GET("contentQuery/channelTribes")
    Observable<BaseResponse<List<TribeInfo>>> channelTribes(@Query("channelId") String channelId, @Query("lastId") String tribeId, @Query("count") int count);

    /**
     * Sends only count. The four-argument overload adds profileType, followId and id on the same
     * path.
     */
    @GET("contentQuery/recommendFollows/withType")
    Observable<BaseResponse<List<FollowLabelData>>> recommendFollows(@Query("count") int countSize);

    @GET("contentQuery/user/contents")
    Observable<BaseResponse<List<ListArticle>>> getUserContents(@Query("pid") String pid, @Query("lastId") String lastId, @Query("count") int count);

    /**
     * pid is sent under the query name id, and countSize under count.
     */
    @GET("contentQuery/recommendFollows/withType")
    Observable<BaseResponse<List<FollowLabelData>>> recommendFollows(@Query("profileType") int profileType,
                                                                     @Query("count") int countSize
            , @Query("followId") String followId
            , @Query("id") String pid);


    /**
     * Personal variant on its own path. isFollowed is a primitive int, always present.
     */
    @GET("contentQuery/recommendFollows/personal/withType")
    Observable<BaseResponse<List<FollowLabelData>>> recommendFollowsFromPersonal(@Query("profileType") int profileType,
                                                                                 @Query("count") int countSize, @Query("followId") String followId,
                                                                                 @Query("isFollowed") int isFollowed);

    @GET("contentQuery/user/recommendedPortrait")
    Observable<BaseResponse<RecommendPortrait>> recommendedPortrait(@Query("articleId") String articleId
            , @Query("sid") String sid);

    /**
     * Paging uses two cursor values, lastId and lastType, together with count.
     */
    @GET("contentQuery/popularFollows/withType")
    Observable<BaseResponse<List<FollowLabelData>>> popularFollows(@Query("lastId") String lastId, @Query("lastType") String lastType, @Query("count") int countSize);

    /**
     * withType is a primitive boolean and always sent, so false appears as withType=false.
     */
    @GET("contentQuery/channelFollows")
    Observable<BaseResponse<List<FollowLabelData>>> channelFollows(@Query("channelId") String channel, @Query("lastType") String lastType, @Query("lastId") String lastId, @Query("count") int countSize, @Query("withType") boolean withType);

    /**
     * Same path as relatedVideosMix, but it adds paging (lastId, count) and two always-sent
     * boolean flags.
     */
    @GET("contentQuery/relatedVideos_mix")
    Observable<BaseResponse<List<ListArticle>>> relatedMeMainPageVideosMix(@Query("videoId") String id, @Query("lastId") String lastIndex, @Query("isUserInfo") boolean isUserInfo, @Query("isRecommend") boolean isRecommend, @Query("count") int countSize);

    @GET("contentQuery/videoFollows")
    Observable<BaseResponse<List<FollowLabelData>>> videoFollows(@Query("lastId") String lastId, @Query("count") int countSize);


    /**
     * count is a boxed Integer here, so passing null leaves count out of the URL instead of
     * sending a number.
     */
    @GET("contentQuery/authorVideos")
    Observable<BaseResponse<List<ListVideo>>> authorVideos(@Query("id") String id, @Query("lastId") String lastId, @Query("count") Integer countSize);

    /**
     * Mix form of authorVideos with the same nullable Integer count.
     */
    @GET("contentQuery/authorVideos_mix")
    Observable<BaseResponse<List<ListArticle>>> authorVideosMix(@Query("id") String id, @Query("lastId") String lastId, @Query("count") Integer countSize);


    /**
     * Joins with a JSON body. unJoinTribe removes through DELETE-with-body on the same path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/user/tribe/join")
    Observable<BaseResponse> joinTribe(@Body String tribe);


    /**
     * Form POST. type is a primitive int, and content and tribeId are dropped if null.
     */
    @FormUrlEncoded
    @POST("contentQuery/tribe/update")
    Observable<BaseResponse<Boolean>> updateTribeDes(@Field("type") int type, @Field("content") String content, @Field("tribeId") String tribeId);

    /**
     * The integer type is sent with the tribe and article ids as form fields.
     */
    @FormUrlEncoded
    @POST("contentQuery/tribe/top")
    Observable<BaseResponse<Boolean>> tribeTop(@Field("tribeId") String tribeId, @Field("articleId") String articleId, @Field("type") int type);

    @Headers({"Content-Type: application/json"})
    @HTTP(method = "DELETE", path = "contentQuery/user/tribe/join", hasBody = true)
    Observable<BaseResponse> unJoinTribe(@Body String tribe);

    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/updateUserHobbies")
    Call<BaseResponse> updateUserHobbies(@Body String params);

    /**
     * Same signature as getTopicLatest. Only the path, hot or latest, picks the ordering the
     * server applies.
     */
    @GET("contentQuery/topic/hot")
    Observable<BaseResponse<List<ListArticle>>> getTopicHot(@Query("topicId") String topicId
            , @Query("lastId") String lastId
            , @Query("count") int countSize);


    @GET("contentQuery/topic/latest")
    Observable<BaseResponse<List<ListArticle>>> getTopicLatest(@Query("topicId") String topicId
            , @Query("lastId") String lastId
            , @Query("count") int countSize);

    /**
     * contentType is a primitive int, always sent beside id.
     */
    @GET("contentQuery/topicInfo")
    Call<BaseResponse<TopicInfo>> getTopicInfo(@Query("contentType") int contentType, @Query("id") String id);

    @GET("contentQuery/queryUserHobbies")
    Observable<BaseResponse<UserHobbiesVO>> queryUserHobbies();


    /**
     * The tribe page data, its famous members and its hot and latest lists are fetched by four
     * separate calls. Only getTribeLatest takes a cursor.
     */
    @GET("contentQuery/tribe/info")
    Observable<BaseResponse<TribeHomePageData>> getTribeInfo(@Query("id") String id);

    @GET("contentQuery/tribe/famous")
    Observable<BaseResponse<TribeFameInfo>> getTribeFameInfo(@Query("id") String id);

    @GET("contentQuery/tribe/hot")
    Observable<BaseResponse<List<ListArticle>>> getTribeHot(@Query("tribeId") String tribeId);

    @GET("contentQuery/tribe/latest")
    Observable<BaseResponse<List<ListArticle>>> getTribeLatest(@Query("tribeId") String tribeId, @Query("lastId") String lastId);

    /**
     * POSTs a vote. voteDetail reads one with GET on the same path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/vote")
    Observable<BaseResponse<VoteData>> vote(@Body String data);


    /**
     * The Java parameter countSize is sent under the query name position.
     */
    @GET("contentQuery/tribe/ranking")
    Observable<BaseResponse<List<TribeInfo>>> tribeRanking(@Query("lastId") String lastId, @Query("position") int countSize);

    @GET("contentQuery/microblogs/recommendArticles")
    Observable<BaseResponse<List<ListArticle>>> getRecommendMicroBlog(@Query("articleId") String articleId);

    /**
     * Adds an always-sent int type to the single-argument overload's request.
     */
    @GET("contentQuery/microblogs/recommendArticles")
    Observable<BaseResponse<List<ListArticle>>> getRecommendMicroBlog(@Query("articleId") String articleId, @Query("type") int type);

    @GET("contentQuery/notification/list")
    Observable<BaseResponse<List<KeepAliveNotification>>> getKeepAliveNotification(@Query("extraMsg") String extraMsg);

    @GET("contentQuery/notification/hashTags")
    Observable<BaseResponse<HotTagData>> getHotTags();


    @GET("contentQuery/recommend/post")
    Observable<BaseResponse<List<ExplorePostData>>> recommendPosts();

    /**
     * Same path as the no-argument recommendPosts, but it adds the int type.
     */
    @GET("contentQuery/recommend/post")
    Observable<BaseResponse<List<ExplorePostData>>> recommendPosts(@Query("type") int type);

    @GET("contentQuery/recommend/tribe")
    Observable<BaseResponse<List<TribeInfo>>> recommendTribes(@Query("count") int count);

    @GET("contentQuery/recommendPodcasts")
    Observable<BaseResponse<List<PodcastData>>> recommendPodcasts(@Query("audioId") String audioId);

    @GET("contentQuery/recommendTribes")
    Observable<BaseResponse<List<TribeInfo>>> getRecommendTribes(@Query("id") String follow);

    @GET("contentQuery/vote")
    Observable<BaseResponse<VoteData>> voteDetail(@Query("id") String id);

    /**
     * contentType is a primitive int. Pages by lastId without a count.
     */
    @GET("contentQuery/reposted/list")
    Observable<BaseResponse<List<ListArticle>>> repostedList(@Query("id") String id, @Query("contentType") int contentType, @Query("lastId") String lastId);

    @GET
    Observable<String> youtube(@Url String url, @Query("video_id") String youtubeVideoId);

    /**
     * coverageId and subtitleId choose the group, and lastId and count page it.
     */
    @GET("contentQuery/specialCoverage/more")
    Observable<BaseResponse<SynoLorGroup>> getSubtitleArticle(@Query("coverageId") String id, @Query("subtitleId") String subtitleId, @Query("lastId") String lastId, @Query("count") int count);

    @GET("contentQuery/home/pop")
    Observable<BaseResponse<HomeAd>> getHomeAd();

    /**
     * JSON body. The result stays a raw JsonObject, so field access is left to the caller.
     * withdraw is built the same way.
     */
    @Headers({"Content-Type: application/json"})
    @POST("pocket/v1/bankTrades/bankTrade/deposit")
    Call<BaseResponse<JsonObject>> deposit(@Body String data);

    @Headers({"Content-Type: application/json"})
    @POST("pocket/v1/bankTrades/bankTrade/withdraw")
    Call<BaseResponse<JsonObject>> withdraw(@Body String data);

    @GET("marketing/v1/activities/firstDeposit/registrationInfo")
    Call<BaseResponse<JsonObject>> getRegAd();

    /**
     * Sends the app version and product. The Java parameter appVerison is bound to appVersion.
     */
    @GET("common/config/versionInfo/android")
    Call<BaseResponse<VersionData>> checkUpdate(@Query("appVersion") String appVerison, @Query("product") String product);

    @GET("msg/local/info")
    Call<BaseResponse<LocationModel>> getLocalInfo();

    /**
     * isMe is a boxed Boolean. null leaves it out, while true sends isMe=true.
     */
    @GET("contentQuery/advertising")
    Observable<BaseResponse<UserCenterAdData>> getAdData(@Query("page") String page, @Query("isMe") Boolean isMe);

    @GET("contentQuery/advertising/explore")
    Observable<BaseResponse<ListArticle>> getExploreNativeAd();

    /**
     * Call form of getUserMessageList, on the same path and with the same MessageResponse type.
     */
    @GET("quanzi/messages")
    Call<MessageResponse> getMessageList(@Query("lastId") String lastId);

    @GET("quanzi/post/link")
    Observable<BaseResponse<PostLinkInfo>> getPostDetailLink(@Query("postId") String postId);

    @GET("patron/password/check")
    Call<BaseResponse<JsonObject>> checkOldPassword(@Query("oldPassword") String oldPassword);

    @GET("patron/account/info")
    Call<BaseResponse<AccountInfo>> getAccountInfo();

    /**
     * The Authorization value is given per call, and Retrofit skips the header when it is null.
     * The raw ResponseBody has to be closed by the caller.
     */
    @DELETE("msg/noticeToken/deleteByUser")
    Call<ResponseBody> logout(@Header("Authorization") String header);


    /**
     * Registers push tokens against the user. serviceProvider is a primitive int and is always
     * sent. The raw ResponseBody must be closed.
     */
    @FormUrlEncoded
    @POST("msg/noticeToken/byUser")
    Call<ResponseBody> bindUser(@Field("pushDevice") String pushDevice,
                                @Field("notificationDevice") String notificationDevice,
                                @Field("serviceProvider") int serviceProvider);

    /**
     * Same fields as bindUser, sent to the byDevice path instead.
     */
    @FormUrlEncoded
    @POST("msg/noticeToken/byDevice")
    Call<ResponseBody> bindDevice(@Field("pushDevice") String pushDevice,
                                  @Field("notificationDevice") String notificationDevice,
                                  @Field("serviceProvider") int serviceProvider);

    /**
     * Deletion is done with a form POST, not DELETE, and sends only the two device tokens.
     */
    @FormUrlEncoded
    @POST("msg/noticeToken/deleteByDevice")
    Call<ResponseBody> deleteByDevice(@Field("pushDevice") String pushDevice,
                                      @Field("notificationDevice") String notificationDevice);

    /**
     * Same field layout as requestEmailCode, with phone in place of email.
     */
    @FormUrlEncoded
    @POST("patron/verifyCode/sms")
    Call<BaseResponse<JsonObject>> requestSmsCode(@Field("phone") String phone, @Field("bizType") String bizType, @Field("token") String token);

    @FormUrlEncoded
    @POST("patron/verifyCode/email")
    Call<BaseResponse<JsonObject>> requestEmailCode(@Field("email") String email, @Field("bizType") String bizType, @Field("token") String token);

    @FormUrlEncoded
    @POST("patron/verifyCode/call")
    Call<BaseResponse<JsonObject>> getCallNumber(@Field("phone") String phoneNumber);

    /**
     * Form POST that creates the account from a phone number and a password.
     */
    @FormUrlEncoded
    @POST("patron/account")
    Call<BaseResponse<JsonObject>> signUp(@Field("phone") String phoneNumber, @Field("password") String password);

    // /patron/email/checkStatus

    @GET("patron//email/checkStatus")
    Call<BaseResponse<JsonObject>> checkEmailStatus(@Query("phone") String phoneNumber);

    // patron/phone/checkStatus

    @GET("patron/phone/checkStatus")
    Call<BaseResponse<JsonObject>> checkMobileStatus(@Query("phone") String phoneNumber);

    /**
     * accountId fills the {accountId} segment and is URL-encoded by default, so an id "a b"
     * becomes a%20b.
     */
    @FormUrlEncoded
    @PUT("patron/account/{accountId}/complete")
    Call<BaseResponse<JsonObject>> checkCode(@Path("accountId") String accountId,
                                             @Field("token") String token,
                                             @Field("phoneVerifyCode") String code);

    /**
     * Same account path pattern as checkCode, ending in completeBySms and sending only the token.
     */
    @FormUrlEncoded
    @PUT("patron/account/{accountId}/completeBySms")
    Call<BaseResponse<JsonObject>> verifySentCode(@Path("accountId") String accountId,
                                                  @Field("token") String token);

    /**
     * completeByCall variant, which adds a String type field.
     */
    @FormUrlEncoded
    @PUT("patron/account/{accountId}/completeByCall")
    Call<BaseResponse<JsonObject>> checkCallResult(@Path("accountId") String accountId,
                                                   @Field("token") String token, @Field("type") String type);

    /**
     * Sends the provider name plus a token and a token secret as form fields.
     */
    @FormUrlEncoded
    @POST("patron/account/thirdParty")
    Call<BaseResponse<JsonObject>> checkThirdAccount(@Field("provider") String provider,
                                                     @Field("thirdPartyToken") String token, @Field("thirdPartyTokenSecret") String tokenSecret);

    @FormUrlEncoded
    @POST("patron/accessToken")
    Call<BaseResponse<JsonObject>> login(@Field("username") String userName, @Field("password") String password);

    /**
     * A PUT form request that swaps a refresh token for new token data in the JsonObject.
     */
    @FormUrlEncoded
    @PUT("patron/refreshToken")
    Call<BaseResponse<JsonObject>> refreshAccessToken(@Field("refreshToken") String refreshToken);


    // patron/password/reset

    @FormUrlEncoded
    @PUT("patron/password/reset")
    Call<BaseResponse<JsonObject>> resetPassword(@Field("token") String token, @Field("password") String newPassword);


    // patron/password/completeResetBySms


    @FormUrlEncoded
    @PUT("patron/password/completeResetBySms")
    Call<BaseResponse<JsonObject>> verifySentCodeForReset(@Field("token") String token);

    // patron/password/completeReset :  整个接口主要是用来校验code 正确与否


    @FormUrlEncoded
    @PUT("patron/password/completeReset")
    Call<BaseResponse<JsonObject>> checkCodeForReset(@Field("token") String token, @Field("phoneVerifyCode") String code);

    /**
     * Completes a third-party sign-up with a token and a phone verification code.
     */
    @FormUrlEncoded
    @PUT("patron/account/completeThirdParty")
    Call<BaseResponse<JsonObject>> completeByThird(@Field("token") String token,
                                                   @Field("phoneVerifyCode") String code);

    @FormUrlEncoded
    @PUT("patron/account/completeThirdPartyBySms")
    Call<BaseResponse<JsonObject>> completeThirdPartyBySms(@Field("token") String token);


    @FormUrlEncoded
    @PUT("patron/account/info/nickname")
    Call<BaseResponse<String>> updateNickName(@Field("value") String value);

    /**
     * The form field is avatarUrl, not the value field used by updateNickName and modifyUserInfo.
     */
    @FormUrlEncoded
    @PUT("patron/account/info/avatar")
    Call<BaseResponse<String>> modifyUserAvatar(@Field("avatarUrl") String value);


    /**
     * property picks the last path segment. For example, "nickname" targets the same path as
     * updateNickName and also sends state, area and phoneCountryCode whenever they are non-null.
     */
    @FormUrlEncoded
    @PUT("patron/account/info/{property}")
    Call<BaseResponse<String>> modifyUserInfo(@Path("property") String property,
                                              @Field("value") String value,
                                              @Field("state") String state,
                                              @Field("area") String area,
                                              @Field("phoneCountryCode") String countryCode);

    /**
     * Sets a new password using a token rather than the old password.
     */
    @FormUrlEncoded
    @PUT("patron/password/changeWithToken")
    Call<BaseResponse<String>> changeWithToken(@Field("token") String token,
                                               @Field("password") String value);


    /***
     * base key
     */
    @FormUrlEncoded
    @POST("base/cipher")
    Call<BaseResponse<JsonObject>> getBusinessKey(@Field("deviceId") String deviceId,
                                                  @Field("password") String password);

    /***
     * account key
     */
    @FormUrlEncoded
    @POST("patron/cipher")
    Call<BaseResponse<JsonObject>> getAccountKey(@Field("deviceId") String deviceId);

    /**
     * Takes no parameters and returns a list of PullData.
     */
    @GET("contentQuery/push/message")
    Observable<BaseResponse<List<PullData>>> pullNotificationMessage();

    /**
     * The listening endpoints below are all Calls and return ListArticle lists.
     */
    @GET("contentQuery/listening/recommendList")
    Call<BaseResponse<List<ListArticle>>> getRecommendListenArticles(@Query("channel") String channel,
                                                                     @Query("id") String id);

    @GET("contentQuery/original/recommendArticles")
    Call<BaseResponse<List<ListArticle>>> getOriginalRecommendArticles(@Query("articleId") String articleId);

    @GET("contentQuery/listening/feed/recommendList")
    Call<BaseResponse<List<ListArticle>>> getFeedAudioList(@Query("articleId") String articleId);

    @GET("contentQuery/listening/list")
    Call<BaseResponse<List<ListArticle>>> getListenList(@Query("channel") String channelId,
                                                        @Query("lastId") String lastId);

    @GET("contentQuery/listening/top")
    Call<BaseResponse<List<ListArticle>>> getListenTopList(@Query("channel") String channelId);


    /**
     * Typed as a raw BaseResponse, so data is not converted to any specific class.
     */
    @GET("contentQuery/favoriteContents")

    Call<BaseResponse> getFavoriteContents();

    /**
     * The Java parameter limit is sent as count.
     */
    @GET("contentQuery/listening/channel")
    Observable<BaseResponse<List<FollowLabelData>>> getPodCastList(@Query("channelId") String channelId, @Query("lastId") String lastId, @Query("count") int limit);

    @GET("contentQuery/listening/authors")
    Observable<BaseResponse<ListenAuthors>> getListenAuthors();

    @GET("contentQuery/author")
    Observable<BaseResponse<FollowLabelData>> getAuthorDetails(@Query("id") String id);

    @GET("contentQuery/audio")
    Observable<BaseResponse<AudioVO>> audioDetail(@Query("id") String id);

    /**
     * Paged by lastId and count, with a primitive sortType that is always sent.
     */
    @GET("contentQuery/authorAudios")
    Observable<BaseResponse<AuthorAudio>> authorAudios(@Query("id") String id, @Query("lastId") String lastId, @Query("count") int count, @Query("sortType") int sortType);

    /**
     * Both values go out as query parameters: phone and bizCode.
     */
    @GET("contentQuery/activity/status")
    Observable<BaseResponse<ParticipateInfo>> getParticipateStatus(@Query("phone")String phone,@Query("bizCode")String code);

    /**
     * JSON body parsed into AdsData.
     */
    @Headers({"Content-Type: application/json"})
    @POST("promotion/v1/ads/query")
    Observable<BaseResponse<AdsData>> getAdsList(@Body String data);

    @GET("quanzi/user/message/noticecount")
    Call<MessageCountResponse> getNewMessageCount();

    @FormUrlEncoded
    @POST("quanzi/postInfo")
    Call<MatchPostInfoResponse> getAllComments(@Query("postId") String postId,
                                               @Query("commentId") String commentId,
                                               @Field("lastId") String lastId,
                                               @Query("product") String product);


    /**
     * Form POST of one id, and the data field reads as a Boolean.
     */
    @FormUrlEncoded
    @POST("ugc/user/delete")
    Observable<BaseResponse<Boolean>> delete(@Field("id") String id);

    /**
     * Observable twin of circleReplyPosts, with the same rule against null map keys or values.
     */
    @FormUrlEncoded
    @POST("quanzi/replyPosts")
    Observable<ReplyMatchPostsResponse> replyPosts(@FieldMap Map<String, String> data);

    /**
     * Same path as setMessagePush. Without isPush it only reads the setting.
     */
    @GET("quanzi/userConfig")
    Call<PushResponse> getMessagePush();

    /**
     * Adding the primitive isPush to the same GET path makes it a write.
     */
    @GET("quanzi/userConfig")
    Call<PushResponse> setMessagePush(@Query("isPush") int push);

    /**
     * Observable twin of getAllComments, with the same split between query and form fields.
     */
    @FormUrlEncoded
    @POST("quanzi/postInfo")
    Observable<MatchPostInfoResponse> postInfo(@Query("postId") String postId,
                                               @Query("commentId") String commentId,
                                               @Field("lastId") String lastId,
                                               @Query("product") String product);

    @GET("pocket/v1/bankTrades/bankTrade/resolve")
    Call<BaseResponse<JsonObject>> getBankAccountName(@Query("bankCode") String bankCode, @Query("bankAccNum") String bankAccNum);

    /**
     * data is typed Object, so its runtime shape depends on the converter.
     */
    @GET("pocket/v1/wallet/assetsInfo")
    Call<BaseResponse<Object>> getAssetsInfo();


    /**
     * A RequestBody passes through without conversion, so its own content type, such as multipart,
     * is what gets sent.
     */
    @POST("msg/upload/avatar")
    Call<BaseResponse<UploadAvatarResponseData>> uploadAvatar(@Body RequestBody body);


    /**
     * Connection: close asks for the connection to be shut after the response instead of being
     * kept in OkHttp's pool.
     */
    @Headers({"Connection: close"})
    @POST("msg/upload/microblog/image")
    Observable<BaseResponse<UploadAvatarResponseData>> uploadChatImage(@Body RequestBody body);

    /**
     * Same path as refreshSplashOpenAd, which sends no type.
     */
    @GET("contentQuery/advertising/openScreen")
    Observable<BaseResponse<ListArticle>> getSplashNativeAd(@Query("type") int type);

    @GET("contentQuery/advertising/openScreen")
    Observable<BaseResponse<ListArticle>> refreshSplashOpenAd();

    /**
     * The result is a list of the nested ListArticle.Ad type, selected by position.
     */
    @GET("contentQuery/advertising/getAd")
    Observable<BaseResponse<List<ListArticle.Ad>>> requestAdByPos(@Query("adPosition") String pos);

    /**
     * Returns an Integer with no parameters.
     */
    @GET("patron/user/getIsSupportBrand")
    Observable<BaseResponse<Integer>> requestH265Support();

    /**
     * Absolute-URL Call version of the microblog detail, matching getMicroBlogDetailCall's
     * parameters.
     */
    @GET("https://api.accompany.example/api/contentQuery/microblogs")
    Call<BaseResponse<ListArticle>> getMicroBlogDetailCallAccompany(@Query("id") String id, @Query("source") String source);

    /**
     * Absolute-URL Observable version, matching getMicroBlogDetail.
     */
    @GET("https://api.accompany.example/api/contentQuery/microblogs")
    Observable<BaseResponse<ListArticle>> getMicroBlogDetailAccompany(@Query("id") String id);

    /**
     * JSON-body report with an untyped BaseResponse. addOtherReport posts to a different report
     * path as a Call.
     */
    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/follows/report")
    Observable<BaseResponse> reportChat(@Body String itemId);

    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/report")
    Call<BaseResponse> addOtherReport(@Body String itemId);

    /**
     * Returns a list of InboxUnRead wrapped in CircleBaseResponse.
     */
    @GET("quanzi/user/message/chat/statistics")
    Observable<CircleBaseResponse<List<InboxUnRead>>> getInboxUnreadCount();

    /**
     * Paired with originURL: both POST a JSON String and read a String from data.
     */
    @Headers({"Content-Type: application/json"})
    @POST("ugc/shortURL/get")
    Observable<BaseResponse<String>> shortURL(@Body String dataJson);

    @Headers({"Content-Type: application/json"})
    @POST("ugc/originURL/get")
    Observable<BaseResponse<String>> originURL(@Body String dataJson);

    /**
     * The String parameter named channelId is the entire JSON body, and the reply is a list of
     * follow entries.
     */
    @Headers({"Content-Type: application/json"})
    @POST("contentQuery/infiniteFollows/update")
    Observable<BaseResponse<List<FollowLabelData>>> infiniteFollows(@Body String channelId);

    /**
     * Observable form of circleLike, with the same three query values.
     */
    @GET("quanzi/like")
    Observable<CircleBaseResponse> circleLike1(@Query("postId") String postId,
                                                               @Query("commentId") String commentId
            , @Query("like") String like);
}
