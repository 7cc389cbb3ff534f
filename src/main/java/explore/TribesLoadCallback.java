/*
 * Completion callback for TribeBatchHelper in ExplorePresenter.loadMyTribes. When the batch
 * finishes, it builds tribesInfo from the response's tribe total and up to my_tribes_show_num
 * tribes read from the local tribe database. It then posts a type 0 MainThreadTask so the deferred
 * finishLoad and scroll run on the main thread.
 */
package explore;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.fentedex.news.tribe.data.MyTribesInfo;
import com.fentedex.news.tribe.data.UserTribeList;

import config.ConfigManager;

public final class TribesLoadCallback implements TribeBatchHelper.OnFinishListener {

    public final ExplorePresenter presenter;
    public final UserTribeList tribeList;
    public final boolean fromRefresh;

    public TribesLoadCallback(ExplorePresenter presenter, UserTribeList tribeList, boolean fromRefresh) {
        this.presenter = presenter;
        this.tribeList = tribeList;
        this.fromRefresh = fromRefresh;
    }

    @Override
    public void onFinish() {
        presenter.tribesInfo = new MyTribesInfo();
        presenter.tribesInfo.totalTribes = tribeList.totalTribes;
        // The listed tribes come from the database, not the response; only totalTribes comes from
        // the response.
        presenter.tribesInfo.tribes =
                DBManager.getInstance(BaseApp.getAppContext())
                        .myTribeDao()
                        .getTribes((int) ConfigManager.getInstance().getLong("my_tribes_show_num"));
        ThreadUtils.postToMain(new MainThreadTask(presenter, 0, fromRefresh));
    }
}
