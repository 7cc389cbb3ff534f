/*
 * Splits a list of followed labels into pages of three for display, with at most three pages.
 * setFollowLabelData computes totalPage and resets to the first page, so it must run before
 * setCurrentPage. Until then totalPage is 0 and every page index is rejected.
 */
package com.fentedex.news.data;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class TrendsForYouData extends BaseData{

    private int currentPage = 0;  //初始化一定为第一页
    private int totalPage;
    private List<FollowLabelData> followLabelData;

    /**
     * Page size used both by the slice arithmetic in getCurrentPageData and by the thresholds in
     * setFollowLabelData.
     */
    public static final int NUM_EVERY_PAGE = 3;

    /**
     * Returns a subList view backed by the stored list, or null when there are no labels. For 8
     * labels on page 2 the slice is from 6 to min(9, 8) = 8, giving two items.
     */
    public List<FollowLabelData> getCurrentPageData() {
        int size = getSize();
        if (size > 0) {
            int fromPos = NUM_EVERY_PAGE * currentPage;
            int toPos = Math.min(fromPos + NUM_EVERY_PAGE, size);
            return followLabelData.subList(fromPos, toPos);
        }
        return null;
    }

    /**
     * Out-of-range values are silently ignored and the current page stays as it was.
     */
    public void setCurrentPage(int current) {
        if (current >= 0 && current < totalPage) {
            currentPage = current;
        }
    }

    public void setFollowLabelData(List<FollowLabelData> followLabelData) {
        this.followLabelData = followLabelData;
        int size = getSize();
        // More than six labels always gives three pages. With 10 labels, pages 0 to 2 cover
        // indices 0 to 8, so only the first nine are ever shown.
        if (size > 6) {
            totalPage = 3;
        } else if (size > 3) {
            totalPage = 2;
        } else if (size > 0) {
            totalPage = 1;
        } else {
            totalPage = 0;
        }
        currentPage = 0;
    }

    public int getCurrentPage () {
        return currentPage;
    }

    public List<FollowLabelData> getFollowLabelData() {
        return followLabelData;
    }

    public int getSize() {
        return followLabelData != null ? followLabelData.size() : 0;
    }

    @Override
    public int getType() {
        return 30;
    }

    /**
     * With no labels, totalPage is 0 and this returns false, since currentPage 0 never equals -1.
     */
    public boolean isLastPage() {
        return currentPage == totalPage - 1;
    }
}
