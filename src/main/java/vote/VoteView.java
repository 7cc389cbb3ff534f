package vote;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.VoteData;

/**
 * Vote screen callbacks for data, loading, error and empty states.
 */
public interface VoteView extends BaseView {
    void showVote(VoteData data);

    void hideLoading();

    void showLoading2();

    void showError();

    void showEmpty();
}
