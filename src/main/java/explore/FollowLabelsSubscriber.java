/*
 * Turns the trending-labels response of an ExplorePresenter refresh into trendingPosts. Each label
 * becomes its own ListArticle with showStyle 801, numbered from 1 in response order with showOrder
 * set. Success and failure each call finishLoad once, counting down pending refresh requests;
 * success also scrolls the view to the top.
 */
package explore;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.ListArticle;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class FollowLabelsSubscriber implements Observer<BaseResponse<List<FollowLabelData>>> {

    public final ExplorePresenter presenter;
    /**
     * Always true, so finishLoad takes this response off the refresh count.
     */
    public final boolean refresh;

    public FollowLabelsSubscriber(ExplorePresenter presenter) {
        this.presenter = presenter;
        this.refresh = true;
    }

    @Override
    public void onNext(BaseResponse<List<FollowLabelData>> response) {
        if (response.bizCode == 10000) {
            List<FollowLabelData> labels = response.data;
            // Cleared only on success, so a failed response keeps the previous rows; a null list
            // leaves them empty.
            presenter.trendingPosts.clear();

            int i = 0;
            if (labels != null) {
                for (FollowLabelData label : labels) {
                    // The pre-increment numbers the labels 1, 2, 3 and so on in response order.
                    label.order = ++i;
                    label.showOrder = true;

                    ListArticle article = new ListArticle();
                    article.showStyle = 801;
                    ArrayList<FollowLabelData> list = new ArrayList<>();
                    list.add(label);
                    article.follows = list;
                    presenter.trendingPosts.add(article);
                }
            }

            presenter.finishLoad(refresh);
            if (refresh) {
                ExplorePresenter.viewForFollowLabels(presenter).scrollToTop();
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
