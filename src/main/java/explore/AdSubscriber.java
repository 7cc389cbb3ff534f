/*
 * Handles the native-ad response during an ExplorePresenter refresh. A successful response with a
 * non-empty ad list becomes the presenter's ad row and, if AnansiManager is initialized with a
 * mediation adapter, asks it to load the "explore_ad" slot; otherwise the row is cleared. Success
 * and failure each call finishLoad once, counting down the presenter's pending refresh requests.
 */
package explore;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.data.ListArticle;
import com.galviza.anansi.AnansiManager;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class AdSubscriber implements Observer<BaseResponse<ListArticle>> {
    public final ExplorePresenter presenter;
    /**
     * Always true, so finishLoad counts this response against the refresh total and a success
     * scrolls to the top.
     */
    public final boolean refresh;

    public AdSubscriber(ExplorePresenter presenter) {
        this.presenter = presenter;
        this.refresh = true;
    }

    @Override
    public void onNext(BaseResponse<ListArticle> response) {
        // Only bizCode 10000 is handled as success; any other code goes through onError so the
        // pending count still drops.
        if (response.bizCode == 10000) {
            ListArticle body = response.data;
            List<ListArticle.Ad> ads = body.ads;
            if (ads != null && ads.size() > 0) {
                if (AnansiManager.getInstance().isInitialized() && AnansiManager.getInstance().mediationAdapter != null) {
                    AnansiManager.getInstance().mediationAdapter.loadAd(BaseApp.getAppContext(), "explore_ad");
                }
                presenter.adRecommend = body;
            } else {
                presenter.adRecommend = null;
            }
            presenter.finishLoad(refresh);
            if (refresh) {
                ExplorePresenter.viewForAd(presenter).scrollToTop();
            }
        } else {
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
