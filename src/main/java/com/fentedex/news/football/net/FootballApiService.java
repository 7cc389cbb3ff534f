/*
 * Declares the Retrofit GET endpoints for football data. Each method maps to a path relative to
 * the client's base URL, and each @Query argument becomes a query parameter named by its
 * annotation rather than its Java parameter, so teamFixture's matchId is sent as lastId and n as
 * type. Most methods return an RxJava Observable of BaseResponse wrapping the payload; getTimeline
 * returns a Call for the same path as timeline, and matchVote returns Vote without the wrapper.
 * NewsAdapterModel obtains an implementation through ApiClient.create and pages matchArticles by
 * passing "first" as lastId, then the last article id.
 */
package com.fentedex.news.football.net;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.Competition;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.FootballStandings;
import com.fentedex.news.football.data.H2HBean;
import com.fentedex.news.football.data.LeaguePlayer;
import com.fentedex.news.football.data.LinesupBean;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.data.StatisticsBean;
import com.fentedex.news.football.data.SubscribeMatch;
import com.fentedex.news.football.data.SubscribeResult;
import com.fentedex.news.football.data.TeamPlayer;
import com.fentedex.news.football.data.TimelineModel;
import com.fentedex.news.football.data.Vote;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paged methods take a lastId cursor plus count. A Call result runs only when the caller executes
 * or enqueues it, whereas an Observable sends its request on subscription.
 */
public interface FootballApiService {

    // 足球相关 -----------------------------------------------------------

    /**
     * 主要比赛列表
     */
    @GET("contentQuery/football/match/main")
    Observable<BaseResponse<List<Match>>> mainMatches();

    /**
     * 赛事的比赛列表
     */
    @GET("contentQuery/football/competition/matches")
    Observable<BaseResponse<List<Match>>> matches(
            @Query("followId") String followId,
            @Query("lastId") String lastId,
            @Query("matchStatus") int matchStatus,
            @Query("count") int count);

    /**
     * 球队赛程
     * @param followId 球队followId
     * @param matchId lastId
     */
    @GET("contentQuery/football/team/fixture")
    Observable<BaseResponse<List<Match>>> teamFixture(
            @Query("followId") String followId,
            @Query("lastId") String matchId,
            @Query("type") String n,
            @Query("count") int count
    );

    /**
     * 赛事赛程
     * @param followId 赛事followId
     * @param matchId lastId
     */
    @GET("contentQuery/football/competition/fixture")
    Observable<BaseResponse<List<Match>>> leagueFixture(
            @Query("followId") String followId,
            @Query("lastId") String matchId,
            @Query("type") String n,
            @Query("count") int count
    );

    /**
     * 赛事球队列表
     */
    @GET("contentQuery/football/competition/teams")
    Observable<BaseResponse<List<Competition>>> teams(@Query("competitionIds") String competitionIds);

    /**
     * 赛事积分榜
     */
    @GET("contentQuery/football/standings")
    Observable<BaseResponse<FootballStandings>> standings(@Query("followId") String followId,
                                                          @Query("type") String type);

    /**
     * 赛事球员列表
     */
    @GET("contentQuery/football/competition/players")
    Observable<BaseResponse<List<LeaguePlayer>>> competitionPlayers(@Query("followId") String followId);

    /**
     * 球队球员列表
     */
    @GET("contentQuery/football/team/players")
    Observable<BaseResponse<List<TeamPlayer>>> teamPlayers(@Query("followId") String followId);

    /**
     * 比赛信息
     */
    @GET("contentQuery/football/match/info")
    Observable<BaseResponse<Match>> matchInfo(@Query("matchId") String matchId);

    /**
     * 比赛时间线(事件)
     */
    @GET("contentQuery/football/match/timeline")
    Call<BaseResponse<TimelineModel>> getTimeline(@Query("matchId") String matchId);

    /**
     * 比赛时间线(事件)
     */
    @GET("contentQuery/football/match/timeline")
    Observable<BaseResponse<TimelineModel>> timeline(@Query("matchId") String matchId);

    /**
     * 对赛/交锋记录
     */
    @GET("contentQuery/football/match/h2h")
    Observable<BaseResponse<H2HBean>> h2h(@Query("matchId") String matchId);

    /**
     * 统计
     */
    @GET("contentQuery/football/match/statistics")
    Observable<BaseResponse<StatisticsBean>> statistics(@Query("matchId") String matchId);


    /**
     * 阵容
     */
    @GET("contentQuery/football/match/lineups")
    Observable<BaseResponse<LinesupBean>> lineups(@Query("matchId") String matchId);

    /**
     * 文章
     */
    @GET("contentQuery/football/match/articles")
    Observable<BaseResponse<List<ListArticle>>> matchArticles(@Query("homeFollowId") String homeFollowId,
                                                              @Query("awayFollowId") String awayFollowId,
                                                              @Query("lastId") String lastId,
                                                              @Query("count") int count);

    /**
     * Subscription changes use the msg/football prefix, unlike the contentQuery reads above, and
     * each is a GET taking only matchId.
     */
    @GET("msg/football/subscribe")
    Observable<BaseResponse<SubscribeResult>> subscribe(@Query("matchId") String matchId);

    @GET("msg/football/unsubscribe")
    Observable<BaseResponse<SubscribeResult>> unsubscribe(@Query("matchId") String matchId);

    /**
     * Lists subscribed matches page by page with the same lastId and count cursor scheme as the
     * other paged reads.
     */
    @GET("contentQuery/football/subscribe")
    Observable<BaseResponse<SubscribeMatch>> querySubscribe(@Query("lastId") String lastId, @Query("count") int count);

    /**
     * The Java parameter contentId is sent as postId and vote as selectType; the body is parsed
     * straight into Vote, so there is no bizCode wrapper to check.
     */
    @GET("quanzi/matchVote")
    Observable<Vote> matchVote(@Query("postId") String contentId, @Query("selectType") String vote);
}
