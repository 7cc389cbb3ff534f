package com.fentedex.news.vote.contract;

import com.fentedex.common.mvpbase.BaseModel;

/**
 * Model side of the vote detail screen; the presenter requests the vote itself.
 */
public interface VoteContract$Model extends BaseModel {
}
