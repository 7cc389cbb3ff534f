/*
 * Receives video detail results: comments, the video with related items, or failure.
 */
package y3;

import com.fentedex.news.data.ListVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情加载回调
 */
public interface DetailLoadListener<P, T> {

  void onCommentsLoaded(ArrayList feedItems, ArrayList commentItems);

  void onVideoLoaded(ArrayList errors, ListVideo video, List detailItems);

  void onFailed();
}
