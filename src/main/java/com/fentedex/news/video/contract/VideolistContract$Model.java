package com.fentedex.news.video.contract;

import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.MatchPostInfoResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 列表页面的Model
 */
public interface VideolistContract$Model extends BaseModel {

    /**
     * Loads the video list for one channel; the other methods narrow it to an author's page,
     * videos related to one video, or comments.
     */
    Observable<List<ListVideo>> indexVideo(String channelId);

    /**
     * Author videos are paged by the caller-supplied page number; the other list calls take no
     * page argument.
     */
    Observable<List<ListVideo>> authorVideo(String authorId, int page);

    Observable<List<ListVideo>> relatedVideo(String videoId);

    Observable<MatchPostInfoResponse> getVideoComments(String articleId);

}
