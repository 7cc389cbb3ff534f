/*
 * Supplies a news channel's article list. It keeps an in-memory copy of the channel's cached
 * articles, parsed lazily from preferences JSON. It fetches headlines and related articles through
 * Retrofit callbacks, and it loads fresh pages through an RxJava chain. getData builds the
 * request, adding the user's picked interests as a Base64 string when there are any, then passes
 * each returned article through mapping and filtering steps before the collected list reaches
 * ArticleLoadConsumer. updateCache replaces the in-memory list, so later getCachedArticles calls
 * return that list instead of reading preferences again.
 */
package com.fentedex.news.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import config.ConfigManager;
import app.crash.report.ArticleListTransformer;
import app.interest.InterestDefaults;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.Base64Alphabet;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.holder.ArticleAdIdConsumer;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.HeadlineBean;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.network.ApiService;
import com.google.gson.Gson;

import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BiConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Call;

/**
 * 业务逻辑数据层，算是一个缓存和业务逻辑存储处理类
 */
public class ArticleDataSource implements NewsListDataSource {
    public final ApiService apiService = ApiClient.createService(ApiService.class);
    public final String channelId;
    @Nullable
    public List<ListArticle> cachedArticles;
    public static final ArrayList cache = new ArrayList();
    public String lastKey;
    /**
     * Static, so the first-load state is shared by every instance in the process; getData sends
     * aidSource "1" while the flag for its channel is still true.
     */
    public static boolean isForYouFirstLoad = true;
    public static boolean isEntertainmentFirstLoad = true;
    public final ArrayList articleBuffer = new ArrayList();

    public ArticleDataSource(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 获取缓存的文章
     */
    @Override
    public final List<ListArticle> getCachedArticles() {
        // Memoized: once this field is set, by this method or by updateCache, this instance never
        // reads preferences again.
        if (cachedArticles != null) {
            return cachedArticles;
        }
        // The "local" channel uses its own key; every other channel is stored under its channel
        // id. A missing entry yields "", which Gson parses to null.
        String json = PreferenceUtils.getChannelCachePrefs().getString("local".equals(channelId) ? "local_news_article_list" : channelId, "");
        List<ListArticle> list = null;
        try {
            // Malformed JSON is swallowed, so a corrupt cache ends up as an empty list rather than
            // an exception.
            list = new Gson().fromJson(json, new ArticleListTypeToken().getType());
        } catch (Exception ignore) {
        }
        // Never returns null: missing or unparseable data becomes an empty list.
        if (list == null) {
            cachedArticles = new ArrayList<>(0);
        } else {
            cachedArticles = list;
        }
        return cachedArticles;
    }

    @Override
    public final void getHeadlineList(String method, int count, String snapshot, DataCallback<HeadlineBean> callback) {
        // Unlike getData, this creates a new service on each call instead of reusing apiService.
        ApiService service = ApiClient.createService(ApiService.class);
        Call<BaseResponse<HeadlineBean>> call = service.getHeadlineList(method, count, snapshot);
        // Asynchronous. HeadlineCallback forwards only a successful body with bizCode 10000, and
        // it does not pass failures on to the callback.
        call.enqueue(new HeadlineCallback(callback));
    }

    // 获取相关文章
    @Override
    public final void getRecommendArticleList(String aid, DataCallback<List<ListArticle>> callback) {
        ApiService service = ApiClient.createService(ApiService.class);
        Call<BaseResponse<List<ListArticle>>> call = service.getRecommendArticles(aid);
        // ArticleListCallback reports both HTTP errors and bizCodes other than 10000 through
        // callback.onFailure.
        call.enqueue(new ArticleListCallback(callback));
    }

    // 更新缓存
    public final void updateCache(List<ListArticle> articles) {
        // Null or empty input leaves the in-memory copy as it was and starts no background task.
        if (articles == null || articles.isEmpty()) {
            return;
        }
        // Removes type -4 entries in place, so the caller's list changes too and must support
        // removal.
        for (Iterator<ListArticle> iterator = articles.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getType() == -4) {
                iterator.remove();
            }
        }
        this.cachedArticles = articles;
        // Hands the already filtered list to BackgroundTask on a daemon thread, so the caller's
        // thread is not held up.
        ThreadUtils.postToDaemon(new BackgroundTask(0, this, articles));
    }

    /**
     * Applied to every article in getData. Types 0 to 3 and -12 need both a title and an id. Type
     * 4 needs at least three videos, and type 8 needs at least two follow labels. Any other type
     * is kept unless the reported-author rule below removes it.
     */
    public final Predicate filterPredicate = new Predicate() {
        @Override
        public final boolean test(Object object) throws Exception {
            ListArticle article = (ListArticle) object;
            int type = article.getType();
            if (type == 0
                    || type == 1
                    || type == 2
                    || type == 3
                    || type == -12) {
                if (TextUtils.isEmpty(article.title) || TextUtils.isEmpty(article.id)) {
                    return false;
                }
            } else if (type == 4) {
                List<ListVideo> videos = article.videos;
                if (videos == null || videos.size() <= 2) {
                    return false;
                }
            } else if (type == 8) {
                List<FollowLabelData> follows = article.follows;
                if (follows == null || follows.size() < 2) {
                    return false;
                }
            } else {
                // Applies only on for_you with the config switch on. An article whose publisher
                // authorId is in the stored reported set is dropped, and a hideReportedUser report
                // is submitted with that id. Articles without a publisher or authorId pass.
                if ("for_you".equals(channelId) && ConfigManager.getInstance().isEnabled("is_hide_reported_user_content")) {
                    Set<String> set = PreferenceUtils.getAppPrefs().getStringSet("reported_user_id_list_1", new HashSet<>());
                    if (set != null && article.publisher != null && article.publisher.authorId != null && set.contains(article.publisher.authorId)) {
                        set.toString();
                        String str = article.publisher.authorId;
                        Report.Builder builder = new Report.Builder();
                        builder.action = "hideReportedUser";
                        builder.actionParam = article.publisher.authorId;
                        androidx.core.os.ReportHelpers.submit(builder);
                        return false;
                    }
                }
            }
            return true;
        }
    };

    @Override
    public void getData(boolean isMore, DataCallback<List<BaseData>> dataCallback) {
        String aidSource = "";
        // aidSource is "1" only for the first load of for_you or entertainment; every other
        // request sends an empty string.
        if (("for_you".equals(channelId) && isForYouFirstLoad)
                || ("entertainment".equals(channelId) && isEntertainmentFirstLoad)) {
            aidSource = "1";
        }
        String buildRequestJson = InterestDefaults.buildRequestJson(InterestDefaults.getPickedInterests());
        String requestUri;
        // With no picked interests, the parameter is sent as null.
        if (!TextUtils.isEmpty(buildRequestJson)) {
            // Base64-encode the picked interests
            byte[] bytes = buildRequestJson.getBytes();
            char[] alphabet = Base64Alphabet.ALPHABET;
            int length = bytes.length;
            // Encodes three bytes at a time: each 24-bit chunk is split into four 6-bit alphabet
            // indexes.
            StringBuffer buffer = new StringBuffer(bytes.length * 3 / 2);
            int end = length - 3;
            int index = 0;
            while (index <= end) {
                int chunk = (bytes[index] & 0xff) << 16 | (bytes[index + 1] & 0xff) << 8 | bytes[index + 2] & 0xff;
                buffer.append(alphabet[chunk >> 18 & 0x3f]);
                buffer.append(alphabet[chunk >> 12 & 0x3f]);
                buffer.append(alphabet[chunk >> 6 & 0x3f]);
                buffer.append(alphabet[chunk & 0x3f]);
                index += 3;
            }
            // Handles the tail. With 5 bytes, end is 2, so the loop encodes bytes 0 to 2 and stops
            // at index 3, which equals length-2. The last two bytes then give three characters
            // plus "=", eight characters in all. A single leftover byte gives two characters plus
            // "==", and a length that is a multiple of 3 adds nothing.
            if (index == length - 2) {
                int chunk = (bytes[index] & 0xff) << 16 | (bytes[index + 1] & 0xff) << 8;
                buffer.append(alphabet[chunk >> 18 & 0x3f]);
                buffer.append(alphabet[chunk >> 12 & 0x3f]);
                buffer.append(alphabet[chunk >> 6 & 0x3f]);
                buffer.append("=");
            } else if (index == length - 1) {
                int chunk = (bytes[index] & 0xff) << 16;
                buffer.append(alphabet[chunk >> 18 & 0x3f]);
                buffer.append(alphabet[chunk >> 12 & 0x3f]);
                buffer.append("==");
            }
            requestUri = buffer.toString();
        } else {
            requestUri = null;
        }
        // Each response is checked and flattened into single articles, which are then mapped and
        // filtered in this order. filterPredicate runs before ArticleFilterPredicate, which also
        // receives this source and isMore.
        io.reactivex.Observable map = apiService.getListArticle(channelId, null, aidSource, requestUri, isMore)
                .doOnNext(new BizCodeChecker(0))
                .flatMap(new ResponseMapper(0))
                .map(new ArticleTypeProcessor(channelId))
                .filter(filterPredicate)
                .filter(new ArticleFilterPredicate(this, isMore))
                .doOnNext(new ArticleAdIdConsumer())
                .map(new PassThroughConverter());
        ThreadPoolExecutor executor = RxExecutors.executor;
        // toList waits for the whole stream, so dataCallback receives one list per request through
        // ArticleLoadConsumer.
        io.reactivex.Single single = map.compose(new ArticleListTransformer()).toList();
        ArticleLoadConsumer consumer = new ArticleLoadConsumer(this, dataCallback, isMore);
        single.subscribe(new BiConsumerSingleObserver(consumer));
    }
}
