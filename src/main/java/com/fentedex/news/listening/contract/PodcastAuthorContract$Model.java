package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.AuthorAudio;

import io.reactivex.Observable;

/**
 * Fetches one page of an author's audio, pageSize items at a time.
 */
public interface PodcastAuthorContract$Model extends BaseModel {
    Observable<BaseResponse<AuthorAudio>> getPodcastAudioList(String audioId, String type, int pageSize, int pageNum);
}
