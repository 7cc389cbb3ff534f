/*
 * Turns the suggested-tribes response of an ExplorePresenter refresh into tribeRecommend. A
 * non-empty list becomes a ListArticle with showStyle 700, and an empty or null list clears the
 * row so addStableItem omits it. Each outcome calls finishLoad once, counting down pending refresh
 * requests; success then scrolls the view to the top.
 */
package explore;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.tribe.data.TribeInfo;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class TribesSubscriber implements Observer<BaseResponse<List<TribeInfo>>> {

    public final ExplorePresenter presenter;
    /**
     * Always true, so finishLoad takes this response off the refresh count.
     */
    public final boolean refresh;

    public TribesSubscriber(ExplorePresenter presenter) {
        this.presenter = presenter;
        this.refresh = true;
    }

    @Override
    public void onNext(BaseResponse<List<TribeInfo>> response) {
        if (response.bizCode == 10000) {
            List<TribeInfo> suggestedTribeList = response.data;
            if (suggestedTribeList != null && suggestedTribeList.size() > 0) {
                ListArticle article = new ListArticle();
                article.showStyle = 700;
                article.tribeVOS = suggestedTribeList;
                presenter.tribeRecommend = article;
            } else {
                presenter.tribeRecommend = null;
            }
            presenter.finishLoad(refresh);
            if (refresh) {
                ExplorePresenter.viewForTribes(presenter).scrollToTop();
            }
        } else {
            // A non-success bizCode reuses onError so the count still drops.
            onError(new Throwable("bizCode=" + response.bizCode));
        }
    }

    @Override
    public void onError(Throwable t) {
        presenter.finishLoad(refresh);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
