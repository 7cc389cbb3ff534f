package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.PodcastData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Data source for the listen detail screen. Both requests are keyed by the same audio id.
 */
public interface ListenDetailContract$Model extends BaseModel {
    Observable<BaseResponse<AudioVO>> getAudioDetail(String audioId);
    Observable<BaseResponse<List<PodcastData>>> recommendPodcasts(String audioId);
}
