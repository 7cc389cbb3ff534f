package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.listening.data.ListenAuthors;

import io.reactivex.m_2;

import java.util.List;

/**
 * Data for the listening home screen. Authors and channel config come from two separate requests.
 */
public interface ListenHomeContract$Model extends BaseModel {
    m_2<BaseResponse<ListenAuthors>> getListenAuthors();
    m_2<BaseResponse<List<CommonConfigResponse>>> getListenChannelConfig();
}
