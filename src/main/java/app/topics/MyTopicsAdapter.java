/*
 * Loads the Topics followed for the given id in pages of 20 and hands them to a DataCallback as
 * list items. Each response item becomes its own ListArticle with showStyle 801, a one-element
 * follows list and the item's id. lastId carries the last item's id between calls. A call with
 * clearBeforeAdd false continues after the previous page, while true restarts from "first".
 */
package app.topics;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class MyTopicsAdapter extends ArticleDataSource {

    public final String topicId;
    public String lastId;

    public MyTopicsAdapter(String topicId) {
        super("my_topics");
        this.topicId = topicId;
    }

    @Override
    public final void getData(boolean clearBeforeAdd, DataCallback<List<BaseData>> callback) {
        Observable<BaseResponse<List<FollowLabelData>>> observable = ApiClient.createService(ApiService.class)
                .userFollows(topicId, "Topics", null, clearBeforeAdd ? "first" : lastId, 20, "myTopic");
        ThreadPoolExecutor executor = RxExecutors.EXECUTOR;
        // ioToMain delivers onNext and onError on the main thread, so the callback may touch views
        // directly.
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {
            @Override
            public void onNext(BaseResponse<List<FollowLabelData>> response) {
                // Only bizCode 10000 counts as success. Any other code is routed into onError, so
                // the callback receives onFailure with "bizCode error".
                if (response.bizCode == 10000) {
                    List<FollowLabelData> data = response.data;
                    List<BaseData> articles = new ArrayList<>();
                    // A null data list still triggers onGetData with an empty list, and lastId
                    // keeps its previous value; an empty list behaves the same way.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            FollowLabelData item = data.get(i);
                            ListArticle article = new ListArticle();
                            article.showStyle = 801;
                            List<FollowLabelData> follows = new ArrayList<>();
                            follows.add(item);
                            article.follows = follows;
                            article.id = item.id;
                            articles.add(article);
                            // remember the last id as the cursor for the next page
                            if (i == data.size() - 1) {
                                // For example, with items a, b and c, lastId becomes c's id, and
                                // the next call with clearBeforeAdd false asks for the page after
                                // c.
                                lastId = item.id;
                            }
                        }
                    }
                    // With a null callback the converted list is built and then dropped, though
                    // lastId has still advanced.
                    if (callback != null) {
                        callback.onGetData(articles);
                    }
                } else {
                    onError(new Throwable("bizCode error"));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
