package com.fentedex.news.tribe.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;

import io.reactivex.m_2;

/**
 * Tribe home page data source. Both calls take a tribe id and return an m_2 emitting the wrapped
 * server response.
 */
public interface TribeHomePageContract$Model extends BaseModel {
    m_2<BaseResponse<TribeHomePageData>> getTribeInfo(String id);

    m_2<BaseResponse<TribeFameInfo>> getTribeFameInfo(String id);
}
