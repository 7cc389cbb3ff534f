/*
 * The presenter side of a category screen: refresh and loadMore drive the paging, and
 * getFollowLabelData hands out the labels loaded so far.
 */
package contract;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

/** Loads the labels of a podcast category page by page. */
public interface CategoryPresenter {
    void refresh();

    void loadMore();

    List<FollowLabelData> getFollowLabelData();
}
