package vote;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.VoteData;

/**
 * Vote screen callbacks for data, loading, error (network, server or other) and empty states.
 */
public interface VoteView extends BaseView {
    void showVote(VoteData data);

    void hideLoading();

    void showLoading2();

    void showError();

    void showNetworkError();

    void showServerError();

    void showEmpty();
}
