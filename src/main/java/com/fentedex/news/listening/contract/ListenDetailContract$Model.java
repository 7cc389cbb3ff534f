package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.PodcastData;

import io.reactivex.m_2;

import java.util.List;

/**
 * Data source for the listen detail screen. Both requests are keyed by the same audio id.
 */
public interface ListenDetailContract$Model extends BaseModel {
    m_2<BaseResponse<AudioVO>> getAudioDetail(String audioId);
    m_2<BaseResponse<List<PodcastData>>> recommendPodcasts(String audioId);
}
