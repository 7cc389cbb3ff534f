/*
 * Serves the explore screen's network reads. These are a user's followed topics, popular and
 * recommended follow labels, a user's tribes, recommended tribes, recommended posts and a native
 * ad article. The sizes of the popular, recommended-people and recommended-tribe lists come from
 * ConfigManager numbers, narrowed to int by a cast. "explore" is passed to the ArticleDataSource
 * constructor.
 */
package app.explore;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.FeedApi;
import com.fentedex.news.data.ExplorePostData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.UserTribeList;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import config.ConfigManager;

 /**
  * Explore feed source. Each call builds a new ApiService and returns its request passed through
  * RxSchedulingHelpers.ioToMain.
  */
 public final class ExploreDataProvider extends ArticleDataSource implements FeedApi {

     public ExploreDataProvider() {
         super("explore");
     }

    /**
     * Returns a raw Observable, hence the unchecked suppression. The cursor slot always gets
     * "first", and page goes in the position where MyTopicsAdapter passes its page size of 20.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Observable requestPage(int page, String uid) {
        Observable<BaseResponse<List<FollowLabelData>>> observable = ApiClient.createService(ApiService.class)
                .userFollows(uid, "Topics", null, "first", page, null);
        ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
        return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
    }

     @Override
     public final Observable<BaseResponse<List<FollowLabelData>>> getFollowLabels() {
         // popularFollows gets two empty strings and the my_trending_show_num config value; a
         // fractional value would be truncated by the int cast.
         Observable<BaseResponse<List<FollowLabelData>>> observable = ApiClient.createService(ApiService.class).popularFollows("", "", (int) ConfigManager.getInstance().getNumber("my_trending_show_num"));
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<UserTribeList>> getUserTribes(String uid) {
         // Only uid varies; the second userTribes argument is always 0.
         Observable<BaseResponse<UserTribeList>> observable = ApiClient.createService(ApiService.class).userTribes(uid, 0);
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<ListArticle>> getExploreNativeAd() {
         Observable<BaseResponse<ListArticle>> observable = ApiClient.createService(ApiService.class).getExploreNativeAd();
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<List<FollowLabelData>>> getFollowingLabels() {
         // recommendFollows gets a fixed 2, the my_rec_people_show_num count and two nulls.
         Observable<BaseResponse<List<FollowLabelData>>> observable = ApiClient.createService(ApiService.class).recommendFollows(2, (int) ConfigManager.getInstance().getNumber("my_rec_people_show_num"), null, null);
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<List<TribeInfo>>> getTribes() {
         // The number of recommended tribes is read from my_rec_tribe_show_num on every call, so a
         // config change applies to the next request.
         Observable<BaseResponse<List<TribeInfo>>> observable = ApiClient.createService(ApiService.class).recommendTribes((int) ConfigManager.getInstance().getNumber("my_rec_tribe_show_num"));
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<List<ExplorePostData>>> recommendPosts() {
         // Without a size, the server call takes no count argument at all.
         Observable<BaseResponse<List<ExplorePostData>>> observable = ApiClient.createService(ApiService.class).recommendPosts();
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }

     @Override
     public final Observable<BaseResponse<List<ExplorePostData>>> recommendPosts(int size) {
         // The caller's size is passed through as is, with no bounds check.
         Observable<BaseResponse<List<ExplorePostData>>> observable = ApiClient.createService(ApiService.class).recommendPosts(size);
         ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
         return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable);
     }
}
