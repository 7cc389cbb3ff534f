package com.fentedex.news.football.contract;

import com.fentedex.common.mvpbase.BaseModel;

/**
 * Model for match details; it declares nothing beyond BaseModel.
 */
public interface MatchDetailsContract$Model extends BaseModel {
}
