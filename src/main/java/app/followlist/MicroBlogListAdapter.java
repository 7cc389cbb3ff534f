/*
 * Presents a news list for a micro blog feed whose behaviour depends on type. Type 0 is the
 * recommend list: it also fetches a pinned item and places a RecommendTitle header. Any other type
 * reports itself as the editor main page. On refresh the pinned item is requested before the base
 * refresh runs. When it arrives it is stored in pinnedData, and the list is rebuilt so that
 * addStableItem can put it first.
 */
package app.followlist;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.adapter.AdapterHost;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.adapter.CommentDataSource;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.config.ExposureTracker;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.RecommendTitle;
import com.fentedex.news.football.model.MicroBlogListAdapterModel;

import java.util.ArrayList;
import java.util.List;

public final class MicroBlogListAdapter extends BaseNewsListPresenter<CommentDataSource> {
    public BaseData pinnedData;
    /**
     * Fixed at construction and also passed into the model, so the adapter and the model agree on
     * the feed kind.
     */
    public final int type;

    public MicroBlogListAdapter(@NonNull AdapterHost adapterHost, @NonNull String id, ListArticle listArticle, int type) {
        super(adapterHost, new MicroBlogListAdapterModel(id, type, listArticle), id);
        this.type = type;
    }

    @Override
    public final void addStableItem(ArrayList<BaseData> list) {
        super.addStableItem(list);
        if (this.type == 0) {
            list.add(0, new RecommendTitle());
        }
        // Inserting at index 0 after the title puts pinnedData above RecommendTitle. For type 0
        // the list therefore starts with the pinned item, then the title, then the base items.
        BaseData baseData = this.pinnedData;
        if (baseData != null) {
            list.add(0, baseData);
        }
    }

    @Override
    public final void refresh() {
        loadComments();
        super.refresh();
    }

    public final void loadComments() {
        if (this.type == 0) {
            this.model.getComments(new DataCallback() {
                @Override
                public final void onFailure(Throwable e) {
                    MicroBlogListAdapter microBlogListAdapter = MicroBlogListAdapter.this;
                    // The error screen is only shown when no articles are listed yet, so a failed
                    // pinned fetch leaves existing content visible.
                    if (microBlogListAdapter.listArticles.isEmpty()) {
                        // Connection and timeout errors show the no-network screen, and any other
                        // error shows the generic error.
                        if (NetworkUtils.isConnectionError(e) || NetworkUtils.isTimeoutError(e)) {
                            microBlogListAdapter.view.showNoNet();
                        } else {
                            microBlogListAdapter.view.showError();
                        }
                    }
                }

                @Override
                public final void onGetData(Object data) {
                    BaseData baseData = (BaseData) data;
                    MicroBlogListAdapter microBlogListAdapter = MicroBlogListAdapter.this;
                    microBlogListAdapter.pinnedData = baseData;
                    microBlogListAdapter.notifyDataChange();
                    microBlogListAdapter.view.showContent();
                    microBlogListAdapter.view.scrollToTop();
                }
            });
        }
    }

    @Override
    @UiThread
    public final void updateLoadedData(List<BaseData> list) {
        super.updateLoadedData(list);
        // Ids of the loaded items are recorded against the view's hashCode for exposure tracking.
        ExposureTracker.InstanceHolder.INSTANCE.recordIds(this.view.hashCode(), list);
    }

    @Override
    public final String getRefer() {
        if (this.type == 0) {
            return "recommend_list";
        }
        return "editor_mainpage";
    }

    @Override
    public final boolean hasSubContent() {
        return true;
    }

    @Override
    public final boolean showHeadline() {
        return false;
    }
}
