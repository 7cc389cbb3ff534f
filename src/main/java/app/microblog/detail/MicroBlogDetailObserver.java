/*
 * Handles the response to a micro-blog detail request, and after a first-stage load it chains a
 * second request. onNext and onError both report the result, then touch the view only while it
 * exists and is not finishing. loadType 1 merges the response with the view's data, shows it and
 * subscribes a loadType 2 observer to fetchRelated. loadType 2 merges that response into the
 * stage-1 article.
 */
package app.microblog.detail;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.contract.MicroBlogDetailContract;
import com.fentedex.news.microblog.presenter.MicroBlogDetailPresenter;

import app.article.view.ArticleListView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class MicroBlogDetailObserver implements Observer<BaseResponse<ListArticle>> {
    public final MicroBlogDetailPresenter presenter;
    public final String microBlogId;
    public final long requestTime;
    public final boolean firstLoad;
    public final int loadType;
    public final ListArticle article;

    public MicroBlogDetailObserver(MicroBlogDetailPresenter presenter, String microBlogId, long time, boolean firstLoad, int loadType, ListArticle article) {
        this.presenter = presenter;
        this.microBlogId = microBlogId;
        this.requestTime = time;
        this.firstLoad = firstLoad;
        this.loadType = loadType;
        this.article = article;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(BaseResponse<ListArticle> response) {
        // The result is reported before the view check, so it is recorded even when the screen is
        // gone.
        MicroBlogDetailPresenter.reportRequestResult(loadType, requestTime, microBlogId, null, true, firstLoad);
        ListArticle data = response.data;
        ArticleListView view = presenter.getView();
        if (null == view || view.isFinishing()) {
            return;
        }
        final int loadType = this.loadType;
        // Other load types turn off the refresh indicator in this case; only loadType 2 leaves it
        // as it is.
        if (null == data || TextUtils.isEmpty(data.id)) {
            // 第二次请求返回为空时不执行任何操作
            if (2 != loadType) {
                view.setRefreshing(false);
            }
            return;
        }

        if (1 == loadType) {
            ListArticle old = view.getData();
            data = ListArticle.mergeStaticDynamic(data, old);
        }
        // In stage 2 the stage-1 article is passed first to mergeStaticDynamic and the related
        // data second; in stage 1 the new data goes first and the view's data second.
        final ListArticle article = 2 == loadType ? ListArticle.mergeStaticDynamic(this.article, data) : data;
        //显示数据
        view.showArticles(article, 2 == loadType);

        //再次请求数据并与当前数据合并
        if (1 == loadType) {
            final MicroBlogDetailContract.Model model = (MicroBlogDetailContract.Model) MicroBlogDetailPresenter.getModel(presenter);
            Observable<BaseResponse<ListArticle>> observable = model.fetchRelated(microBlogId);
            // The second request gets its own start time, so its report measures only that call.
            long requestTime = System.currentTimeMillis();
            observable.subscribe(new MicroBlogDetailObserver(presenter, microBlogId, requestTime, firstLoad, 2, article));
        }
    }

    @Override
    public void onError(Throwable e) {
        MicroBlogDetailPresenter.reportRequestResult(loadType, requestTime, microBlogId, e, false, firstLoad);
        ArticleListView view = presenter.getView();
        if (null != view && !view.isFinishing()) {
            if (2 != loadType) {
                view.setRefreshing(false);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
