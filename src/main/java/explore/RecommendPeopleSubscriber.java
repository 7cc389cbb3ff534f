/*
 * Turns the recommended-people response of an ExplorePresenter refresh into peopleRecommend. A
 * non-empty list goes into a FollowRecommendListData holder inside a ListArticle with showStyle
 * 900 and a localized title. An empty or null list clears the row so addStableItem skips it. Every
 * outcome calls finishLoad once to count down pending refresh requests.
 */
package explore;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.data.ListArticle;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class RecommendPeopleSubscriber implements Observer<BaseResponse<List<FollowLabelData>>> {

    public final ExplorePresenter presenter;
    /**
     * Always true, so finishLoad decrements the pending count and a success scrolls to the top.
     */
    public final boolean refresh;

    public RecommendPeopleSubscriber(ExplorePresenter presenter) {
        this.presenter = presenter;
        this.refresh = true;
    }

    @Override
    public void onNext(BaseResponse<List<FollowLabelData>> response) {
        if (response.bizCode == 10000) {
            List<FollowLabelData> followLabels = response.data;
            if (followLabels != null && followLabels.size() > 0) {
                ListArticle article = new ListArticle();
                article.showStyle = 900;
                // The cast selects the String constructor overload for a null argument.
                FollowRecommendListData holder = new FollowRecommendListData((String) null);
                holder.setFollowLabelData(followLabels);
                article.recommendListData = holder;
                presenter.peopleRecommend = article;
                // The title is set after the row is published but still before finishLoad, so the
                // redrawn feed includes it.
                article.showTitle = BaseApp.getAppContext().getString(R.string.see_other_people_on_more);
            } else {
                presenter.peopleRecommend = null;
            }
            presenter.finishLoad(refresh);
            if (refresh) {
                ExplorePresenter.viewForPeople(presenter).scrollToTop();
            }
        } else {
            // A non-success code goes through onError so the pending count still drops.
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
