package com.fentedex.news.football.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseModel;

import io.reactivex.m_2;

import java.util.List;

/**
 * Model side of the league contract. Each request returns an m_2 wrapping a BaseResponse.
 */
public interface LeagueContract$Model extends BaseModel {

    m_2<BaseResponse<FollowLabelData>> getAuthorDetail(String uid);

    m_2<BaseResponse<FollowLabelData>> getFollowDetail(String businessId, String type);

    m_2<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String uid);
}
