package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.listening.data.ListenAuthors;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data for the listening home screen. Authors and channel config come from two separate requests.
 */
public interface ListenHomeContract$Model extends BaseModel {
    Observable<BaseResponse<ListenAuthors>> getListenAuthors();
    Observable<BaseResponse<List<CommonConfigResponse>>> getListenChannelConfig();
}
