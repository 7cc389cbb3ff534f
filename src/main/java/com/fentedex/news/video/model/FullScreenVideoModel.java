/*
 * Builds the RxJava requests behind the full-screen video screen. Both list methods run the same
 * chain: check the response, flatten its data into single ListArticle items, keep the video types,
 * apply articleFilter, run each item through ArticleTypeProcessor and ArticleAdIdConsumer, apply
 * ArticleListTransformer and collect the result into one list. getVideo fetches a single article
 * and hands it to ioToMain. The public static methods wrap private implementations, so the same
 * checks can be passed to Rx operators from other classes, as CursorRecordMapper does.
 */
package com.fentedex.news.video.model;

import app.crash.report.ArticleListTransformer;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.SwitchCallbacks;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.BizCodeChecker;
import com.fentedex.news.adapter.ResponseMapper;
import com.fentedex.news.adapter.holder.ArticleAdIdConsumer;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.notification.ResponseConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Predicate;

import videocontract.VideoModel;

import app.country.CountryManager;

import config.ConfigManager;

public class FullScreenVideoModel implements VideoModel {
    /**
     * Any bizCode other than 10000 throws, and the exception reaches the subscriber as an error,
     * so the stream ends without emitting data.
     */
    private static void checkMeMainPageBizCodeImpl(BaseResponse baseResponse) {
        if (baseResponse.bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }

    /**
     * Types 16 and 6 always pass; type -4 passes only while CountryManager.isSupported() is true,
     * and any other type fails.
     */
    private static boolean isMeMainPageVideoArticleImpl(ListArticle listArticle) {
        if (listArticle.getType() == 16 || listArticle.getType() == 6) {
            return true;
        }
        CountryManager.getInstance();
        if ((CountryManager.isSupported()) && listArticle.getType() == -4) {
            return true;
        }
        return false;
    }

    /**
     * The data field is cast to Iterable, so a response whose data is not a collection fails here;
     * each element becomes its own emission.
     */
    private static ObservableSource toMeMainPageStreamImpl(BaseResponse baseResponse) {
        return Observable.fromIterable((Iterable) baseResponse.data);
    }

    /**
     * Held as an instance field, not a static helper, because the fallback branch needs the
     * instance method tryHideReportedUser.
     */
    private Predicate<ListArticle> articleFilter = new Predicate<ListArticle>() {
        @Override // io.reactivex.functions.Predicate
        public boolean test(ListArticle listArticle) {
            // Types 0, 1, 2, 3 and -12 are kept only when both title and id are non-empty.
            if (listArticle.getType() != 0 && listArticle.getType() != 1 && listArticle.getType() != 2 && listArticle.getType() != 3 && listArticle.getType() != -12) {
                // Type 4 needs more than two videos: two videos are dropped and three are kept.
                if (listArticle.getType() != 4) {
                    if (listArticle.getType() == 8) {
                        // Type 8 needs at least two follows; a null follows list drops the item.
                        return listArticle.follows != null && listArticle.follows.size() >= 2;
                    }
                    // Every type not named above is kept unless its publisher is on the locally
                    // stored reported list.
                    return !FullScreenVideoModel.this.tryHideReportedUser(listArticle);
                } else if (listArticle.videos == null || listArticle.videos.size() <= 2) {
                    return false;
                } else {
                    return true;
                }
            } else if (TextUtils.isEmpty(listArticle.title) || TextUtils.isEmpty(listArticle.id)) {
                return false;
            } else {
                return true;
            }
        }
    };

    /**
     * Returns true only when the config flag is on and the publisher's authorId is in the stored
     * set; a null article, set, publisher or authorId gives false, so the item stays.
     */
    private boolean tryHideReportedUser(ListArticle listArticle) {
        if (ConfigManager.getInstance().getBoolean("is_hide_reported_user_content")) {
            if (listArticle == null) {
                return false;
            }
            // The preference set holds the author ids that are to be hidden; a missing key gives
            // the empty default set, so nothing is hidden.
            Set<String> stringSet = PreferenceUtils.getPreferences().getStringSet("reported_user_id_list_1", new HashSet());
            if (stringSet == null) {
                return false;
            }
            if (listArticle.publisher == null) {
                return false;
            }
            String authorId = listArticle.publisher.authorId;
            boolean contains = authorId != null && stringSet.contains(authorId);
            // Each hidden item sends its own report, so one author with several items in a page is
            // reported once per item.
            if (contains) {
                stringSet.toString();
                String reportedAuthorId = listArticle.publisher.authorId;
                Report.Builder builder = new Report.Builder();
                builder.action = "hideReportedUser";
                builder.targetId = listArticle.publisher.authorId;
                ReportUtils.report(builder.build());
            }
            return contains;
        }
        return false;
    }

    private static void checkRelatedBizCodeImpl(BaseResponse baseResponse) {
        if (baseResponse.bizCode != 10000) {
            throw new RuntimeException("code err");
        }
    }

    /**
     * Uses the same type rules as isMeMainPageVideoArticleImpl; changing one leaves the other as
     * it was.
     */
    private static boolean isRelatedVideoArticleImpl(ListArticle listArticle) {
        if (listArticle.getType() == 16 || listArticle.getType() == 6) {
            return true;
        }
        CountryManager.getInstance();
        if ((CountryManager.isSupported()) && listArticle.getType() == -4) {
            return true;
        }
        return false;
    }

    private static ObservableSource toRelatedStreamImpl(BaseResponse baseResponse) {
        return Observable.fromIterable((Iterable) baseResponse.data);
    }

    @Override // videocontract.VideoModel
    public Single<List<ListArticle>> getRelatedVideoList(String videoId) {
        // Filters run in order: SwitchCallbacks first, then articleFilter, so only items that pass
        // both are mapped, and toList emits once after the source completes.
        return ApiClient.create(ApiService.class).relatedVideosMix(videoId).doOnNext(new ResponseConsumer(1)).flatMap(new com.fentedex.news.notification.ResponseMapper(1)).filter(new SwitchCallbacks(2)).filter(this.articleFilter).map(new ArticleTypeProcessor()).doOnNext(new ArticleAdIdConsumer()).compose(new ArticleListTransformer()).toList();
    }

    @Override // videocontract.VideoModel
    @Nullable
    public Observable<BaseResponse<ListArticle>> getVideo(String videoId) {
        Observable<BaseResponse<ListArticle>> videoMix = ApiClient.create(ApiService.class).getVideoMix(videoId);
        return androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(videoMix);
    }

    @Override // videocontract.VideoModel
    public Single<List<ListArticle>> relatedMeMainPageVideosMix(String videoId, String authorId, boolean isSelf, boolean isRefresh, int pageIndex) {
        // CursorRecordMapper is the type filter here, and the requests differ only in endpoint, in
        // the arguments passed through and in the check run on the raw response.
        return ApiClient.create(ApiService.class).relatedMeMainPageVideosMix(videoId, authorId, isSelf, isRefresh, pageIndex).doOnNext(new BizCodeChecker(1)).flatMap(new ResponseMapper(2)).filter(new com.fentedex.news.video.model.CursorRecordMapper()).filter(this.articleFilter).map(new ArticleTypeProcessor()).doOnNext(new ArticleAdIdConsumer()).compose(new ArticleListTransformer()).toList();
    }

    public static boolean isMeMainPageVideoArticle(ListArticle listArticle) {
        return isMeMainPageVideoArticleImpl(listArticle);
    }

    public static void checkRelatedBizCode(BaseResponse baseResponse) {
        checkRelatedBizCodeImpl(baseResponse);
    }

    public static ObservableSource toRelatedDataStream(BaseResponse baseResponse) {
        return toRelatedStreamImpl(baseResponse);
    }

    public static ObservableSource toMeMainPageDataStream(BaseResponse baseResponse) {
        return toMeMainPageStreamImpl(baseResponse);
    }

    public static boolean isRelatedVideoArticle(ListArticle listArticle) {
        return isRelatedVideoArticleImpl(listArticle);
    }

    public static void checkMeMainPageBizCode(BaseResponse baseResponse) {
        checkMeMainPageBizCodeImpl(baseResponse);
    }
}
