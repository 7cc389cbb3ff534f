/*
 * Builds the explore feed from seven loads started on refresh: followed topics, joined tribes,
 * trending labels, recommended people, suggested tribes, a native ad and recommended posts. Each
 * load stores its result in a presenter field and then calls finishLoad. pendingRequests counts
 * the loads still outstanding; at zero, the base notifyDataChange runs and the view shows content
 * or the empty state. addStableItem lays the fields out as rows. Results arrive through anonymous
 * observers here and through the subscriber and callback classes in this package, which reach the
 * view, data list and adapter through the static accessors.
 */
package explore;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.FeedApi;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ExplorePostData;
import com.fentedex.news.explore.data.ExploreTitleData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MyTopicInfo;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.fentedex.news.tribe.data.MyTribesInfo;
import com.fentedex.news.tribe.data.UserTribeList;
import com.galviza.news.more.ke.R;

import app.explore.ExploreDataProvider;
import app.model.RankedName;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import config.ConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExplorePresenter extends BaseNewsListPresenter<FeedApi> {
    /**
     * Legal recommended posts in arrival order: a refresh replaces them and a load-more appends,
     * and the last post's type is the refer for the next page.
     */
    public final ArrayList postsList;
    /**
     * Filled by FollowLabelsSubscriber with one ListArticle per trending label.
     */
    public final ArrayList trendingPosts = new ArrayList<>();
    /**
     * These section rows are set by the refresh subscribers; null leaves the section out of
     * addStableItem.
     */
    public ListArticle peopleRecommend;
    public ListArticle tribeRecommend;
    public ListArticle adRecommend;
    /**
     * Outstanding refresh loads: refresh sets it, and each finishLoad(true) takes one off.
     */
    public final AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Both belong to the signed-in user and are null when there is no user id; addStableItem shows
     * each only when getSize is above zero.
     */
    public MyTopicInfo topicInfo;
    public MyTribesInfo tribesInfo;

    public ExplorePresenter(@NonNull AdapterHost explore) {
        super(explore, new ExploreDataProvider(), "explore");
        postsList = new ArrayList();
    }

    @Override
    public final boolean isLoadMoreEnable() {
        return false;
    }

    @Override
    public final boolean showHeadline() {
        return false;
    }

    /**
     * Fetches up to my_topics_show_num followed topics into topicInfo. With no user id it clears
     * topicInfo and counts the load as finished at once.
     */
    public final void loadMyTopics(final boolean refresh) {
        String userId = AccountManager.getInstance().userId;
        if (TextUtils.isEmpty(userId)) {
            topicInfo = null;
            finishLoad(refresh);
        } else {
            final long showNum = ConfigManager.getInstance().getLong("my_topics_show_num");
            model.requestPage((int) showNum, userId)
                    .subscribe(new Observer<BaseResponse<List<com.fentedex.common.data.FollowLabelData>>>() {
                        @Override
                        public void onNext(BaseResponse<List<com.fentedex.common.data.FollowLabelData>> response) {
                            if (response.bizCode == 10000) {
                                List<com.fentedex.common.data.FollowLabelData> list = response.data;
                                List<com.fentedex.common.data.FollowLabelData> subList;
                                // Trims to the configured count: with showNum 4 and 10 topics, a
                                // subList view of the first 4 is kept; with 3 topics, the whole
                                // list is kept.
                                if (list.size() > showNum) {
                                    subList = list.subList(0, (int) showNum);
                                } else {
                                    subList = list;
                                }
                                MyTopicInfo topicInfo = new MyTopicInfo();
                                ExplorePresenter.this.topicInfo = topicInfo;
                                topicInfo.topics = subList;
                                finishLoad(refresh);
                                if (refresh) {
                                    viewForTopics(ExplorePresenter.this).scrollToTop();
                                }
                            } else {
                                // A non-success code is routed to onError so this load still calls
                                // finishLoad.
                                onError(new Throwable("bizCode=" + response.bizCode));
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            finishLoad(refresh);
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

    /**
     * Loads the user's tribes. If the user has any, finishLoad is deferred: TribeBatchHelper
     * processes the list, then TribesLoadCallback fills tribesInfo and posts finishLoad to the
     * main thread. A null list, zero tribes or no user clears tribesInfo and finishes at once.
     */
    public final void loadMyTribes(final boolean refresh) {
        String userId = AccountManager.getInstance().userId;
        if (TextUtils.isEmpty(userId)) {
            tribesInfo = null;
            finishLoad(refresh);
        } else {
            model.getUserTribes(userId).subscribe(new Observer<BaseResponse<UserTribeList>>() {
                @Override
                public void onNext(BaseResponse<UserTribeList> response) {
                    if (response.bizCode == 10000) {
                        UserTribeList list = response.data;

                        if (list != null && list.totalTribes > 0) {
                            TribeBatchHelper.process(list.tribes, new TribesLoadCallback(ExplorePresenter.this,
                                    list, refresh));
                        } else {
                            tribesInfo = null;
                            finishLoad(refresh);
                        }
                    } else {
                        onError(new Throwable("bizCode=" + response.bizCode));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    finishLoad(refresh);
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

    /**
     * A refresh asks for the first page. A load-more passes the last stored post's type as refer
     * and falls back to the first page when postsList is empty.
     */
    public final void loadRecommendPosts(final boolean refresh) {
        Observable<BaseResponse<List<ExplorePostData>>> observable;
        if (refresh) {
            observable = model.recommendPosts();
        } else {
            if (postsList.size() > 0) {
                int refer = ((ExplorePostData) postsList.get(postsList.size() - 1)).type;
                observable = model.recommendPosts(refer);
            } else {
                observable = model.recommendPosts();
            }
        }
        observable.subscribe(new Observer<BaseResponse<List<ExplorePostData>>>() {
            @Override
            public void onNext(BaseResponse<List<ExplorePostData>> response) {
                if (response.bizCode != 10000) {
                    onError(new Throwable("bizCode=" + response.bizCode));
                    return;
                }
                List<ExplorePostData> list = response.data;
                if (refresh) {
                    // Cleared only after a successful response, so a failed refresh keeps the
                    // previous posts.
                    postsList.clear();
                }
                ArrayList<ExplorePostData> newsData = new ArrayList<>();
                for (ExplorePostData d : list) {
                    // initData runs before isLegal; a post that fails the check is added to
                    // neither list.
                    d.initData();
                    if (d.isLegal()) {
                        newsData.add(d);
                        postsList.add(d);
                    }
                }

                // A refresh leaves drawing to finishLoad's full redraw, while a load-more inserts
                // rows into the adapter directly.
                if (refresh) {
                    finishLoad(refresh);
                    viewForPosts(ExplorePresenter.this).scrollToTop();
                } else {
                    // An empty legal batch ends the load and adds nothing.
                    if (newsData.isEmpty()) {
                        viewForEmpty(ExplorePresenter.this).onLoadComplete();
                    } else {
                        // Appends after the current rows and reports the exact range: with 12 rows
                        // and 5 new posts, items 12 to 16 are inserted.
                        int oldSize = getNewDatas(ExplorePresenter.this).size();
                        getNewDatasForAppend(ExplorePresenter.this).addAll(newsData);
                        getAdapter(ExplorePresenter.this).notifyItemRangeInserted(oldSize, newsData.size());
                        viewForTribeList(ExplorePresenter.this).onLoadComplete();
                    }
                }

            }

            @Override
            public void onError(Throwable t) {
                finishLoad(refresh);
                // Only a failed load-more tells the view that loading ended. A failed refresh just
                // counts as finished.
                if (!refresh) {
                    viewForRecommendLoad(ExplorePresenter.this).onLoadComplete();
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

    /**
     * On refresh it decrements pendingRequests and redraws only when the count is zero or below,
     * so the feed appears once after all seven loads report (the seventh call takes 1 to 0). A
     * load-more call redraws at once and leaves the count alone.
     */
    public final void finishLoad(boolean refresh) {
        if (refresh) {
            pendingRequests.getAndDecrement();
            if (pendingRequests.get() <= 0) {
                super.notifyDataChange();
                if (!newDatas.isEmpty()) {
                    view.showContent();
                } else {
                    view.showEmpty();
                }
                view.onRefreshResult(0, false);
            }
        } else {
            super.notifyDataChange();
        }
    }

    @Override
    public final void addStableItem(ArrayList<BaseData> datas) {
        if (topicInfo != null && topicInfo.getSize() > 0) {
            datas.add(topicInfo);
        }

        if (tribesInfo != null && tribesInfo.getSize() > 0) {
            datas.add(tribesInfo);
        }

        // Each section label gets its explore_order_* config value, and the list is sorted by
        // RankedName's natural ordering, so config alone decides the section order.
        ArrayList<RankedName> ranks = new ArrayList<>();
        ranks.add(new RankedName((int) ConfigManager.getInstance().getLong("explore_order_trending"), "TYPE_TRENDING"));
        ranks.add(new RankedName((int) ConfigManager.getInstance().getLong("explore_order_rec_people"), "TYPE_REC_PEOPLE"));
        ranks.add(new RankedName((int) ConfigManager.getInstance().getLong("explore_order_rec_tribe"), "TYPE_REC_TRIBE"));
        ranks.add(new RankedName((int) ConfigManager.getInstance().getLong("explore_order_rec_ad"), "TYPE_AD"));
        Collections.sort(ranks);

        for (int i = 0; i < ranks.size(); i++) {
            String type = ranks.get(i).label;
            // Each case must match a label string added above; a label with no matching case adds
            // nothing.
            switch (type) {
                case "TYPE_REC_PEOPLE":
                    if (peopleRecommend != null) {
                        datas.add(peopleRecommend);
                    }
                    break;
                case "TYPE_REC_TRIBE":
                    if (tribeRecommend != null) {
                        datas.add(tribeRecommend);
                    }
                    break;
                case "TYPE_AD":
                    if (adRecommend != null) {
                        datas.add(adRecommend);
                    }
                    break;
                case "TYPE_TRENDING":
                    // The title row is added only when at least one trending row exists; the
                    // addAll below adds nothing when the list is empty.
                    if (trendingPosts.size() > 0) {
                        datas.add(new ExploreTitleData(BaseApp.getAppContext().getString(R.string.discuss_the_trending_topics)));
                    }
                    datas.addAll(trendingPosts);
                    break;
            }
        }
        // Same rule for posts: the title appears only above at least one post.
        if (postsList.size() > 0) {
            datas.add(new ExploreTitleData(BaseApp.getAppContext().getString(R.string.try_these_posts)));
        }
        datas.addAll(postsList);

        super.addStableItem(datas);
    }

    @Override
    public final void refresh() {
        // one pending count per request started below
        pendingRequests.set(7);
        loadMyTopics(true);
        loadMyTribes(true);

        // FollowLabelsSubscriber fills trendingPosts, RecommendPeopleSubscriber fills
        // peopleRecommend, TribesSubscriber fills tribeRecommend and AdSubscriber fills
        // adRecommend.
        model.getFollowLabels().subscribe(new FollowLabelsSubscriber(this));
        model.getFollowingLabels().subscribe(new RecommendPeopleSubscriber(this));
        model.getTribes().subscribe(new TribesSubscriber(this));
        model.getExploreNativeAd().subscribe(new AdSubscriber(this));
        loadRecommendPosts(true);
    }

    /**
     * These accessors give the observers and helper classes the view, newDatas and adapter; every
     * view accessor returns the same presenter.view object.
     */
    public static AdapterHost viewForTribes(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForAd(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForPosts(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForEmpty(ExplorePresenter presenter) {
        return presenter.view;
    }

    /**
     * getNewDatas and getNewDatasForAppend return the same list.
     */
    public static ArrayList getNewDatas(ExplorePresenter presenter) {
        return presenter.newDatas;
    }

    public static ArrayList getNewDatasForAppend(ExplorePresenter presenter) {
        return presenter.newDatas;
    }

    public static RecyclerView.Adapter getAdapter(ExplorePresenter presenter) {
        return presenter.adapter;
    }

    public static AdapterHost viewForTribeList(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForTopics(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForRecommendLoad(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForFollow(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForFollowLabels(ExplorePresenter presenter) {
        return presenter.view;
    }

    public static AdapterHost viewForPeople(ExplorePresenter presenter) {
        return presenter.view;
    }

    @Override
    public final String getRefer() {
        return "explore";
    }
}
