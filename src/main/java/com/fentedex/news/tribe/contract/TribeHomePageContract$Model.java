package com.fentedex.news.tribe.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;

import io.reactivex.Observable;

/**
 * Tribe home page data source. Both calls take a tribe id and return an Observable emitting the wrapped
 * server response.
 */
public interface TribeHomePageContract$Model extends BaseModel {
    Observable<BaseResponse<TribeHomePageData>> getTribeInfo(String id);

    Observable<BaseResponse<TribeFameInfo>> getTribeFameInfo(String id);
}
