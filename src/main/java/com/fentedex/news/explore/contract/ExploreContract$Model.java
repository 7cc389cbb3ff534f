package com.fentedex.news.explore.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.CommonConfigResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * Data source for the explore screen; every call returns an observable the presenter subscribes
 * to.
 */
public interface ExploreContract$Model extends BaseModel {

    Observable<BaseResponse<List<CommonConfigResponse>>> getBannerConfig();

    Observable<BaseResponse<List<CommonConfigResponse>>> getShowConfig();

    /**
     * The implementation names these parameters cursorId, category and limit and passes them
     * through in this order.
     */
    Observable<BaseResponse<List<FollowLabelData>>> getPopularFollows(String userId, String labelId, int pageSize);
}
